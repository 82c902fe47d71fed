/*
 * Coroutine body that attaches a VideoEngineCallback to the TTVideoEngine currently held in a
 * MutableState. Both kinds run the same steps; create copies the callback, state and kind for a
 * new completion, and invoke runs that copy at once with Unit. The engine is read when the body
 * runs, not when the object is built, so an engine stored in the state in between still gets the
 * callback.
 */
package app.foryou;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.VideoEngineCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetCallbackCoroutine extends k8.i_2 implements Function2 {
    public final int kind;
    public final VideoEngineCallback callback;

    /**
     * Read at run time and may hold null until an engine is stored.
     */
    public final MutableState state;

    public SetCallbackCoroutine(VideoEngineCallback callback, MutableState state, i8.c completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final i8.c create(Object value, i8.c completion) {
        switch (this.kind) {
            case 0:
                return (i8.c)(new SetCallbackCoroutine(this.callback, this.state, completion, 0));
            default:
                return (i8.c)(new SetCallbackCoroutine(this.callback, this.state, completion, 1));
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        switch (this.kind) {
            case 0:
                // A fresh copy per call ties each run to its own completion.
                return ((SetCallbackCoroutine)this.create((Q9.B_2)scope, (i8.c)completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((SetCallbackCoroutine)this.create((Q9.B_2)scope, (i8.c)completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        TTVideoEngine videoEngine;
        VideoEngineCallback engineCallback;
        State state;
        switch (this.kind) {
            case 0:
                j8.a_2 suspended = j8.a_2.COROUTINE_SUSPENDED;
                i8.e_2.x(result);
                engineCallback = this.callback;
                state = this.state;
                videoEngine = (TTVideoEngine)state.getValue();
                // With no engine yet this run ends without attaching the callback.
                if (videoEngine != null) {
                    videoEngine.setVideoEngineCallback(engineCallback);
                }
                break;
            default:
                j8.a_2 coroutineSuspended = j8.a_2.COROUTINE_SUSPENDED;
                i8.e_2.x(result);
                engineCallback = this.callback;
                state = this.state;
                videoEngine = (TTVideoEngine)state.getValue();
                if (videoEngine != null) {
                    videoEngine.setVideoEngineCallback(engineCallback);
                }
        }

        return Unit.INSTANCE;
    }
}
