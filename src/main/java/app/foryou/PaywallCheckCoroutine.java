/*
 * Holds two small coroutine bodies chosen by kind: kind 0 calls play on the TTVideoEngine held in
 * episodeState when the visible state is true, shouldShow is true and isFocused is false, and any
 * other kind logs the inputs of the paywall visibility check. create builds a copy with the same
 * captured values and kind for a new completion, and invoke calls create and runs invokeSuspend at
 * once with Unit. Neither body calls anything that suspends, so each run ends by returning Unit.
 */
package app.foryou;

import abbasi.android.filelogger.FileLogger;

import androidx.compose.runtime.MutableState;

import app.model3.SeriesEpisode;

import app.player.VideoState;

import com.ss.ttvideoengine.TTVideoEngine;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PaywallCheckCoroutine extends k8.i_2 implements Function2 {
    public final int kind;
    public final boolean shouldShow;
    public final boolean isFocused;
    /**
     * For kind 0 a MutableState of Boolean visibility; for the other kind the VideoState whose
     * paywall info is logged.
     */
    public final Object visibleState;
    /**
     * For kind 0 a MutableState holding a TTVideoEngine that may be null; for the other kind the
     * SeriesEpisode whose hash is logged.
     */
    public final Object episodeState;

    public PaywallCheckCoroutine(boolean shouldShow, boolean isFocused, Object visibleState, Object episodeState, i8.c completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.shouldShow = shouldShow;
        this.isFocused = isFocused;
        this.visibleState = visibleState;
        this.episodeState = episodeState;
    }

    @Override
    public final i8.c create(Object value, i8.c completion) {
        switch (this.kind) {
            case 0:
                // The casts check that the captured values match kind as the copy is built, so a
                // mismatch fails here rather than inside the body.
                return (i8.c)(new PaywallCheckCoroutine(this.shouldShow, this.isFocused, (MutableState)this.visibleState, (MutableState)this.episodeState, completion, 0));
            default:
                return (i8.c)(new PaywallCheckCoroutine(this.shouldShow, this.isFocused, (VideoState)this.visibleState, (SeriesEpisode)this.episodeState, completion, 1));
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        switch (this.kind) {
            case 0:
                // Each call builds a fresh instance tied to the given completion and runs it
                // straight away.
                return ((PaywallCheckCoroutine)this.create((Q9.B_2)scope, (i8.c)completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((PaywallCheckCoroutine)this.create((Q9.B_2)scope, (i8.c)completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0:
                j8.a_2 suspended = j8.a_2.COROUTINE_SUSPENDED;
                i8.e_2.x(result);
                // All three must hold; with visible and shouldShow true but isFocused also true,
                // the engine is left as it is.
                if (((Boolean)((MutableState)this.visibleState).getValue()).booleanValue() && this.shouldShow && !this.isFocused) {
                    TTVideoEngine engine = (TTVideoEngine)((MutableState)this.episodeState).getValue();
                    // The state can hold null before an engine exists, and then nothing plays.
                    if (engine != null) {
                        engine.play();
                    }
                }
                break;
            default:
                j8.a_2 coroutineSuspended = j8.a_2.COROUTINE_SUSPENDED;
                i8.e_2.x(result);
                VideoState videoState = (VideoState)this.visibleState;
                SeriesEpisode episode = (SeriesEpisode)this.episodeState;
                boolean shouldShowPaywall = this.shouldShow;
                boolean focused = this.isFocused;
                FileLogger logger = FileLogger.INSTANCE;
                StringBuilder message = new StringBuilder("Paywall visibility check: shouldShow=");
                message.append(shouldShowPaywall);
                message.append(", isFocused=");
                message.append(focused);
                message.append(", payWallInfo=");
                // Only the presence of paywall info is logged, as true or false, not its content.
                message.append(videoState.getPayWallInfo() != null);
                message.append(", episode=");
                message.append(episode.hash);
                logger.d("PlayerScreen", message.toString());
        }

        return Unit.INSTANCE;
    }
}
