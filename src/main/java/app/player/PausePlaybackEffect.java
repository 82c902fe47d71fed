/*
 * Coroutine body for a pause effect on the player screen. When its flag is set, it mirrors the
 * playing state, emits a PauseClicked event for the current page through onPause, and pauses the
 * video engine. create copies the captured states into a new instance bound to the given
 * continuation, and invoke builds one and runs it at once. The body never suspends and returns
 * Unit when it completes normally.
 */
package app.player;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.ss.ttvideoengine.TTVideoEngine;

import app.context.CoroutineScope;

import coroutines.CoroutineSingletons;

import app.continuation.Continuation2;
import app.continuation.ResultKt2;

import app.suspend.ContinuationImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PausePlaybackEffect extends ContinuationImpl implements Function2 {
    public final boolean pauseOnStop;
    public final Function1 onPause;
    public final MutableState isPlaying;
    public final MutableState playbackState;
    public final MutableIntState pageState;
    public final MutableState engineState;

    public PausePlaybackEffect(boolean pauseOnStop, Function1 onPause, MutableState isPlaying, MutableState playbackState, MutableIntState pageState, MutableState engineState, Continuation2 continuation) {
        super(2, continuation);
        this.pauseOnStop = pauseOnStop;
        this.onPause = onPause;
        this.isPlaying = isPlaying;
        this.playbackState = playbackState;
        this.pageState = pageState;
        this.engineState = engineState;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        return new PausePlaybackEffect(this.pauseOnStop, this.onPause, this.isPlaying, this.playbackState, this.pageState, this.engineState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke runs a fresh copy, so no state carries over between runs of the effect.
        return ((PausePlaybackEffect) create((CoroutineScope) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown before any state is touched.
        ResultKt2.throwOnFailure(result);
        // Does nothing unless pauseOnStop is set. Otherwise it copies isPlaying into playbackState
        // and reports a PauseClicked event for the current page. It then pauses the engine if one is
        // held.
        if (this.pauseOnStop) {
            Boolean playing = (Boolean) this.isPlaying.getValue();
            // Unboxing here throws NullPointerException if isPlaying holds null, before
            // playbackState is written.
            playing.booleanValue();
            this.playbackState.setValue(playing);
            // The page is read from pageState when the effect runs, not at construction, so the
            // event names the page that is current at that moment.
            this.onPause.invoke(new PauseClicked(this.pageState.getIntValue()));
            TTVideoEngine engine = (TTVideoEngine) this.engineState.getValue();
            if (engine != null) {
                engine.pause();
            }
        }
        return Unit.INSTANCE;
    }
}
