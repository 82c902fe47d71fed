/*
 * Replays one of two HLS video player composables with the same captured arguments. Variant 0
 * calls the carousel HlsVideoPlayer.Render, and any other variant calls the suggestions
 * HlsVideoPlayer.playHlsVideo. Both get the video and cover URLs, the active flag, the ready and
 * finished callbacks and the modifier, in that order.
 */
package app.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParamsLambda implements Function2 {
    public final int variant;
    public final String videoUrl;
    public final String coverUrl;
    public final boolean active;
    public final Function0 onReady;
    public final Function0 onFinished;
    public final Modifier modifier;

    public ParamsLambda(String videoUrl, String coverUrl, boolean active, Function0 onReady, Function0 onFinished, Modifier modifier, int flags, int variant) {
        this.variant = variant;
        this.videoUrl = videoUrl;
        this.coverUrl = coverUrl;
        this.active = active;
        this.onReady = onReady;
        this.onFinished = onFinished;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Both branches ignore the incoming changed integer and pass
                // updateChangedFlags(27649), so the mask is the same whichever player runs.
                int changed = RecomposeScopeImplKt.updateChangedFlags(27649);
                HlsVideoPlayer.Render(this.videoUrl, this.coverUrl, this.active, this.onReady, this.onFinished, this.modifier, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(27649);
                // The package prefix is needed because the carousel package has its own
                // HlsVideoPlayer; without it this call would resolve to the carousel version.
                app.suggestions.HlsVideoPlayer.playHlsVideo(this.videoUrl, this.coverUrl, this.active, this.onReady, this.onFinished, this.modifier, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
