package app.paywall3;

import abbasi.android.filelogger.FileLogger;
import app.context.CoroutineScope;
import com.revenuecat.purchases.Purchases;
import continuation.Continuation2;
import continuation.ResultKt2;
import coroutines.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import suspending.SuspendLambda;

/**
 * Links the AppsFlyer id to the shared Purchases instance, which must already be configured.
 */
public final class AppsFlyerRegistrar extends SuspendLambda implements Function2 {

    public final String appsFlyerId;

    public AppsFlyerRegistrar(String appsFlyerId, Continuation2 completion) {
        super(2, completion);
        this.appsFlyerId = appsFlyerId;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new AppsFlyerRegistrar(appsFlyerId, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AppsFlyerRegistrar)create((CoroutineScope)p1, (Continuation2)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt2.throwOnFailure($result);
        try {
      FileLogger.INSTANCE.i("Purchase", "Registering AppsFlyer ID: " + appsFlyerId);
      Purchases.Companion.getSharedInstance().collectDeviceIdentifiers();
      Purchases.Companion.getSharedInstance().setAppsflyerID(appsFlyerId);
      FileLogger.INSTANCE.i("Purchase", "AppsFlyer integration completed");
    } catch (Exception e) {
      // Unlike configuration, an Exception here is only logged and swallowed, so it does not fail
      // the caller; the result is Unit either way.
      FileLogger.INSTANCE.e("Purchase", "AppsFlyer integration failed", e);
    }
    return Unit.INSTANCE;
    }
}
