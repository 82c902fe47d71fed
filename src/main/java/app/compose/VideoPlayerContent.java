/*
 * Packages the full argument list of PlayerOverlay.drawOverlay so the call can run later as a
 * Function2 with a Composer and an Integer. The arguments cover player state, series and episode
 * data, playback settings, display flags and three callbacks. invoke does nothing beyond
 * forwarding. Each field goes to drawOverlay in constructor order, followed by the Composer, a
 * value derived from changedFlags, and defaultFlags. Nothing here copies or checks values, so
 * whatever the constructor received, nulls included, reaches drawOverlay as it is.
 */
package app.compose;

import app.model.Dubbing;
import app.model3.SeriesDetail;
import app.model3.SeriesEpisode;
import app.player.Player2;
import app.player.VideoLocalization;
import app.player.VideoSpeed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.ss.ttvideoengine.Resolution;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VideoPlayerContent implements Function2 {

    public final Player2 playerState;
    public final boolean showControls;
    public final Dubbing theme;
    public final SeriesDetail uiState;
    public final String title;
    public final SeriesEpisode bitrate;
    /**
     * A boxed Integer, so it can be null, unlike the primitive progress and boolean fields.
     */
    public final Integer index;
    public final VideoLocalization overlay;
    /**
     * Forwarded as given; no clamping or range check happens here.
     */
    public final float progress;
    public final VideoSpeed controls;
    public final Resolution resolution;
    public final boolean muted;
    public final boolean fullscreen;
    /**
     * locked sits between fullscreen and onBack in drawOverlay's argument list. Swapping adjacent
     * booleans would still compile, so keep their order in step with drawOverlay.
     */
    public final boolean locked;
    public final Function0 onBack;
    public final Function1 onSeek;
    public final Function1 onSelect;
    /**
     * ORed with 1 before reaching RecomposeScopeImplKt.a, e.g. 6 becomes 7.
     */
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * The nineteen parameters map one to one onto the fields, with no defaults or validation.
     */
    public VideoPlayerContent(Player2 playerState, boolean showControls,
                             Dubbing theme, SeriesDetail uiState,
                             String title, SeriesEpisode bitrate,
                             Integer index, VideoLocalization overlay,
                             float progress, VideoSpeed controls,
                             Resolution resolution, boolean muted,
                             boolean fullscreen, boolean locked, Function0 onBack,
                             Function1 onSeek, Function1 onSelect,
                             int changedFlags, int defaultFlags) {
        this.playerState = playerState;
        this.showControls = showControls;
        this.theme = theme;
        this.uiState = uiState;
        this.title = title;
        this.bitrate = bitrate;
        this.index = index;
        this.overlay = overlay;
        this.progress = progress;
        this.controls = controls;
        this.resolution = resolution;
        this.muted = muted;
        this.fullscreen = fullscreen;
        this.locked = locked;
        this.onBack = onBack;
        this.onSeek = onSeek;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        int a = RecomposeScopeImplKt.a(changedFlags | 1);
        // defaultFlags is a mask of the parameters left at their defaults, passed on as it is.
        PlayerOverlay.drawOverlay(playerState, showControls, theme, uiState, title, bitrate, index, overlay, progress, controls, resolution, muted, fullscreen, locked, onBack, onSeek, onSelect, composer, a, defaultFlags);
        return Unit.INSTANCE;
    }
}
