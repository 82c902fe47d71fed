/*
 * Three-argument suspend lambda that writes a Throwable to the file log under the TrackingService
 * tag and completes with Unit without suspending.
 */
package app.paywall3;

import abbasi.android.filelogger.FileLogger;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/** Logs a tracking flow failure. */
public final class TrackingErrorLogger extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public Throwable error;

    public TrackingErrorLogger(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        TrackingErrorLogger lambda;
        (lambda = new TrackingErrorLogger(3, (Continuation)p3)).error = (Throwable)p2;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Throwable error = this.error;
        Object COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // String.valueOf uses the Throwable's toString as the message, or the text null if no
        // error was passed.
        FileLogger.INSTANCE.e("TrackingService", String.valueOf(error), error);
        return Unit.INSTANCE;
    }
}
