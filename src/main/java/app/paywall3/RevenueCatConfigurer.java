/*
 * Coroutine body that configures the RevenueCat Purchases singleton for a given app user. It sets
 * SDK logging to errors only and turns off automatic in-app messages. invoke copies the captured
 * context and user id into a new instance through create and runs the body at once without
 * suspending. Unlike AppsFlyerRegistrar, a configuration failure is logged and then rethrown, so
 * the caller's coroutine fails.
 */
package app.paywall3;

import abbasi.android.filelogger.FileLogger;
import android.content.Context;
import kotlinx.coroutines.CoroutineScope;
import com.revenuecat.purchases.LogLevel;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class RevenueCatConfigurer extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;

    public final String appUserId;

    public RevenueCatConfigurer(Context context, String appUserId, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.appUserId = appUserId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RevenueCatConfigurer(context, appUserId, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((RevenueCatConfigurer)create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        try {
      FileLogger.INSTANCE.i("Purchase", "Starting RevenueCat configuration");
      // The log level is set before configure, so the SDK's own logging during setup is already
      // limited to errors.
      Purchases.Companion.setLogLevel(LogLevel.ERROR);

      Purchases.Companion.configure(
          new PurchasesConfiguration.Builder(context, "goog_REPLACE_WITH_REVENUECAT_API_KEY")

              .appUserID(appUserId)
              .showInAppMessagesAutomatically(false)
              .build()
      );

      FileLogger.INSTANCE.i("Purchase", "RevenueCat configuration completed successfully");
    } catch (Exception e) {
      FileLogger.INSTANCE.e("Purchase", "RevenueCat configuration failed", e);
      // The exception is rethrown after logging, so it propagates out of invokeSuspend to the
      // caller.
      throw e;
    }
    return Unit.INSTANCE;
    }
}
