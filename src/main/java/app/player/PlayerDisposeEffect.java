/*
 * Disposal action for player composables that runs in one of two modes chosen by kind, reusing
 * three untyped fields. Kind 0 saves watch history on disposal. Any other kind reapplies the
 * selected playback speed to the video engine.
 */
package app.player;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.TTVideoEngine;

import kotlin.jvm.functions.Function1;

public final class PlayerDisposeEffect implements DisposableEffectResult {
    public final int kind;
    public final Object config;
    public final Object callback;
    public final Object player;

    public PlayerDisposeEffect(Object config, Object callback, Object player, int kind) {
        this.kind = kind;
        this.config = config;
        this.callback = callback;
        this.player = player;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        int kind = this.kind;
        Object player = this.player;
        Object callback = this.callback;
        Object config = this.config;
        switch (kind) {
            case 0:
                // Kind 0 expects a VideoState, a Function1 callback and a PagerState. History is
                // sent only when a detail is loaded, pairing the pager's current page with the
                // current duration.
                VideoState playerUiState = (VideoState) config;
                if (playerUiState.getDetail() != null) {
                    ((Function1) callback).invoke(new SaveHistory(((PagerState) player).getCurrentPage(), playerUiState.getCurrentDuration()));
                    return;
                }
                return;
            default:
                // Other kinds expect MutableStates holding a Boolean flag, a VideoSpeed and a
                // TTVideoEngine. Nothing happens when the flag is false or no engine is held, and
                // a speed of 1.5 becomes setSpeed(1.5f).
                if (((Boolean) ((MutableState) config).getValue()).booleanValue()) {
                    PlaybackParams playbackParams = new PlaybackParams();
                    playbackParams.setSpeed((float) ((VideoSpeed) ((MutableState) callback).getValue()).speed);
                    TTVideoEngine engine = (TTVideoEngine) ((MutableState) player).getValue();
                    if (engine != null) {
                        engine.setPlaybackParams(playbackParams);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
