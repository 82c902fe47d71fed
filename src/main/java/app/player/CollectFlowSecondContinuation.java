/*
 * Runs one of seven small suspend bodies chosen by kind, in the create-then-invokeSuspend form of
 * a two-parameter Kotlin suspend lambda. invoke casts the first argument to the type its kind
 * expects. It then uses create to build a fresh instance of the same kind bound to the given
 * completion, and runs that instance's invokeSuspend with Unit. Kinds 0 to 2 each log one player
 * setting event to ScreenTracker; the other kinds finish without further work.
 */
package app.player;

import app.analytics.events.ScreenTracker;
import app.model.ApiResponse;
import app.model2.AnalyticsEvents;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import retrofit2.Response;

public final class CollectFlowSecondContinuation extends k8.i_2 implements Function2 {
    /**
     * Chosen at construction and carried over unchanged by create; any value outside 0 to 5 is
     * handled by the default branches and becomes 6 after create.
     */
    public final int kind;

    public CollectFlowSecondContinuation(int arity, int kind, i8.c continuation) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final i8.c create(Object value, i8.c completion) {
        // The value argument is not stored. Only the kind and the completion carry over, and the
        // new instance always gets arity 2, whatever this one was built with.
        switch (this.kind) {
            case 0:
                return new CollectFlowSecondContinuation(2, 0, completion);
            case 1:
                return new CollectFlowSecondContinuation(2, 1, completion);
            case 2:
                return new CollectFlowSecondContinuation(2, 2, completion);
            case 3:
                return new CollectFlowSecondContinuation(2, 3, completion);
            case 4:
                return new CollectFlowSecondContinuation(2, 4, completion);
            case 5:
                return new CollectFlowSecondContinuation(2, 5, completion);
            default:
                return new CollectFlowSecondContinuation(2, 6, completion);
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                // A first argument of the wrong type fails this cast with ClassCastException
                // before any body runs.
                return ((CollectFlowSecondContinuation) this.create((Q9.B_2) p1, (i8.c) p2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((CollectFlowSecondContinuation) this.create((Q9.B_2) p1, (i8.c) p2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((CollectFlowSecondContinuation) this.create((Q9.B_2) p1, (i8.c) p2)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((CollectFlowSecondContinuation) this.create((Q9.B_2) p1, (i8.c) p2)).invokeSuspend(Unit.INSTANCE);
            case 4:
                // Kind 4 expects a retrofit Response where kinds 0 to 3 expect a Q9.B_2.
                return ((CollectFlowSecondContinuation) this.create((Response) p1, (i8.c) p2)).invokeSuspend(Unit.INSTANCE);
            case 5:
                ((CollectFlowSecondContinuation) this.create((ApiResponse) p1, (i8.c) p2)).invokeSuspend(Unit.INSTANCE);
                // Kinds 5 and above drop what invokeSuspend returns and always answer null.
                return null;
            default:
                ((CollectFlowSecondContinuation) this.create((ApiResponse) p1, (i8.c) p2)).invokeSuspend(Unit.INSTANCE);
                return null;
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        j8.a_2 suspend$iv = j8.a_2.COROUTINE_SUSPENDED;
        switch (this.kind) {
            case 0:
                i8.e_2.x($result);
                // The three logging kinds differ only in the AnalyticsEvents constant sent: speed
                // for 0, subtitle for 1, quality for 2.
                ScreenTracker.INSTANCE.logEvent(AnalyticsEvents.playerSpeedSetting);
                return Unit.INSTANCE;
            case 1:
                i8.e_2.x($result);
                ScreenTracker.INSTANCE.logEvent(AnalyticsEvents.playerSubtitleSetting);
                return Unit.INSTANCE;
            case 2:
                i8.e_2.x($result);
                ScreenTracker.INSTANCE.logEvent(AnalyticsEvents.playerQualitySetting);
                return Unit.INSTANCE;
            case 3:
                i8.e_2.x($result);
                // Kinds 3 and 4 do nothing beyond completing with Unit.
                return Unit.INSTANCE;
            case 4:
                i8.e_2.x($result);
                return Unit.INSTANCE;
            case 5:
                i8.e_2.x($result);
                return null;
            default:
                i8.e_2.x($result);
                return null;
        }
    }
}
