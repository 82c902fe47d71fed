package app.paywall3;

import abbasi.android.filelogger.FileLogger;
import kotlin.jvm.functions.Function3;
import continuation.Continuation2;
import continuation.ResultKt2;
import coroutines.CoroutineSingletons;
import kotlin.Unit;
import suspending.SuspendLambda;

/** Logs a tracking flow failure. */
public final class TrackingErrorLogger extends SuspendLambda implements Function3 {

    public Throwable error;

    public TrackingErrorLogger(int arity, Continuation2 completion) {
        super(arity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        TrackingErrorLogger lambda;
        (lambda = new TrackingErrorLogger(3, (Continuation2)p3)).error = (Throwable)p2;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Throwable error = this.error;
        Object COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt2.throwOnFailure($result);
        // Logs without rethrowing, so the caller gets Unit instead of the exception.
        FileLogger.INSTANCE.e("TrackingService", error);
        return Unit.INSTANCE;
    }
}
