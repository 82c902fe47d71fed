/*
 * Holds the arguments for one PlayerControlsKt.ControlsBar call and replays them when invoked as a
 * Function2 with a Composer and an Integer. Nothing is computed here: invoke forwards every field
 * in constructor order along with the Composer. Any change to ControlsBar's parameter list must
 * therefore be mirrored in both the constructor and invoke.
 */
package app.compose;

import app.model3.SeriesEpisode;
import app.player.VideoLocalization;
import app.player.VideoSpeed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.ss.ttvideoengine.Resolution;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlayerOverlayContent implements Function2 {

    public final boolean playing;
    public final boolean muted;
    /**
     * Holds a VideoSpeed and is passed as ControlsBar's third argument; match arguments by type,
     * not by field name.
     */
    public final VideoSpeed controls;
    public final Integer index;
    public final Resolution resolution;
    public final SeriesEpisode bitrate;
    public final float progress;
    public final VideoLocalization overlay;
    /**
     * onBack, onSeek and onSelect are handed to ControlsBar uncalled, and ControlsBar decides when
     * they run.
     */
    public final Function0 onBack;
    public final Function1 onSeek;
    public final Function1 onSelect;
    /**
     * Forwarded as ControlsBar's last value argument, just before the Composer.
     */
    public final boolean fullscreen;

    public PlayerOverlayContent(boolean playing, boolean muted,
                               VideoSpeed controls, Integer index,
                               Resolution resolution, SeriesEpisode bitrate,
                               float progress, VideoLocalization overlay,
                               Function0 onBack, Function1 onSeek,
                               Function1 onSelect, boolean fullscreen, int z) {
        this.playing = playing;
        this.muted = muted;
        this.controls = controls;
        this.index = index;
        this.resolution = resolution;
        this.bitrate = bitrate;
        this.progress = progress;
        this.overlay = overlay;
        this.onBack = onBack;
        this.onSeek = onSeek;
        this.onSelect = onSelect;
        this.fullscreen = fullscreen;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        // Derived from the constant 1 rather than from any field, so every invoke passes the same
        // value.
        int a = RecomposeScopeImplKt.a(1);
        PlayerControlsKt.ControlsBar(playing, muted, controls, index, resolution, bitrate, progress, overlay, onBack, onSeek, onSelect, fullscreen, composer, a);
        return Unit.INSTANCE;
    }
}
