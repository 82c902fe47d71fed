/*
 * Coroutine body that passes an AppsFlyer id to the shared RevenueCat Purchases instance and logs
 * before and after. invoke copies the captured id into a new instance through create and runs it
 * immediately. The body never suspends. Exceptions thrown during registration are logged and
 * swallowed, so the caller receives Unit.
 */
package app.paywall3;

import abbasi.android.filelogger.FileLogger;
import kotlinx.coroutines.CoroutineScope;
import com.revenuecat.purchases.Purchases;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class AppsFlyerRegistrar extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String appsFlyerId;

    public AppsFlyerRegistrar(String appsFlyerId, Continuation completion) {
        super(2, completion);
        this.appsFlyerId = appsFlyerId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope argument is not used; only appsFlyerId carries over.
        return new AppsFlyerRegistrar(appsFlyerId, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AppsFlyerRegistrar)create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        try {
      FileLogger.INSTANCE.i("Purchase", "Registering AppsFlyer ID: " + appsFlyerId);
      // Device identifiers are collected before the id is set. Both steps go through
      // getSharedInstance, so a failure there is also caught by the catch below.
      Purchases.Companion.getSharedInstance().collectDeviceIdentifiers();
      Purchases.Companion.getSharedInstance().setAppsflyerID(appsFlyerId);
      FileLogger.INSTANCE.i("Purchase", "AppsFlyer integration completed");
    } catch (Exception e) {
      FileLogger.INSTANCE.e("Purchase", "AppsFlyer integration failed", e);
    }
    return Unit.INSTANCE;
    }
}
