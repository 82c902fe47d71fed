/*
 * Starts video playback from a coroutine once two conditions hold: the captured active flag is
 * true and the prepared state reads true. invoke builds a fresh instance through create and runs
 * its body at once. The body never suspends and always returns Unit. Both variants behave the
 * same, and create keeps the variant, the active flag and both states.
 */
package app.carousel;

import androidx.compose.runtime.MutableState;

import com.ss.ttvideoengine.TTVideoEngine;

import coroutines.Continuation2;
import coroutines.ResultKt2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlaybackCoroutine extends k8.i_2 implements Function2 {
    public final int variant;
    public final boolean active;
    public final MutableState prepared;
    public final MutableState engine;

    public PlaybackCoroutine(boolean active, MutableState prepared, MutableState engine, Continuation2 continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.active = active;
        this.prepared = prepared;
        this.engine = engine;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        int variant = this.variant;
        MutableState prepared = this.prepared;
        MutableState engine = this.engine;
        switch (variant) {
            case 0:
                // Each launch gets a new instance carrying the same active flag and shared states,
                // so every run reads the states as they stand at that moment.
                return new PlaybackCoroutine(this.active, prepared, engine, continuation, 0);
            default:
                return new PlaybackCoroutine(this.active, prepared, engine, continuation, 1);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        switch (this.variant) {
            case 0:
                return ((PlaybackCoroutine) create((Q9.B_2) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((PlaybackCoroutine) create((Q9.B_2) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.variant) {
            case 0: {
                j8.a_2 suspended = j8.a_2.COROUTINE_SUSPENDED;
                // A failed resume result is rethrown here before any state is read.
                ResultKt2.throwOnFailure(result);
                // Resume playback once the player is active and prepared
                if (this.active && ((Boolean) this.prepared.getValue()).booleanValue()) {
                    // The prepared state must hold a Boolean, which PlayerCallback.onPrepared sets
                    // to TRUE; a null there would throw when unboxed. The engine is read only
                    // after both checks pass, and a null engine state skips play, so nothing
                    // happens.
                    TTVideoEngine videoEngine = (TTVideoEngine) this.engine.getValue();
                    if (videoEngine != null) {
                        videoEngine.play();
                    }
                }
                break;
            }
            default: {
                j8.a_2 suspended = j8.a_2.COROUTINE_SUSPENDED;
                ResultKt2.throwOnFailure(result);
                if (this.active && ((Boolean) this.prepared.getValue()).booleanValue()) {
                    TTVideoEngine videoEngine = (TTVideoEngine) this.engine.getValue();
                    if (videoEngine != null) {
                        videoEngine.play();
                    }
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
