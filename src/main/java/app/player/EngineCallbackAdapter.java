/*
 * Adapts the engine's VideoEngineCallback to five Kotlin callbacks supplied by the caller. Each
 * engine event forwards to one callback and ignores the engine argument; first-frame and prepared
 * events always pass true, time updates pass the current time unchanged, and completion passes
 * nothing.
 */
package app.player;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.VideoEngineCallback;

public final class EngineCallbackAdapter implements VideoEngineCallback {
    public final Function1<Boolean, Unit> onFirstFrame;
    public final Function1<Boolean, Unit> onPrepared;
    public final Function1<Boolean, Unit> onPlaybackStateChanged;
    public final Function1<Integer, Unit> onTimeUpdate;
    public final Function0<Unit> onCompletion;

    public EngineCallbackAdapter(
            Function1<Boolean, Unit> onFirstFrame,
            Function1<Boolean, Unit> onPrepared,
            Function1<Boolean, Unit> onPlaybackStateChanged,
            Function1<Integer, Unit> onTimeUpdate,
            Function0<Unit> onCompletion
    ) {
        this.onFirstFrame = onFirstFrame;
        this.onPrepared = onPrepared;
        this.onPlaybackStateChanged = onPlaybackStateChanged;
        this.onTimeUpdate = onTimeUpdate;
        this.onCompletion = onCompletion;
    }

    public void onCompletion(TTVideoEngine engine) {
        this.onCompletion.invoke();
    }

    public void onCurrentPlaybackTimeUpdate(TTVideoEngine engine, int currentTime) {
        this.onTimeUpdate.invoke(currentTime);
    }

    public void onFirstAVSyncFrame(TTVideoEngine engine) {
        this.onFirstFrame.invoke(Boolean.TRUE);
    }

    public void onPlaybackStateChanged(TTVideoEngine engine, int playbackState) {
        // Only state value 1 gives true; any other value, such as 0 or 2, reports false to the
        // callback.
        Boolean isPlaying = playbackState == 1;
        this.onPlaybackStateChanged.invoke(isPlaying);
    }

    public void onPrepared(TTVideoEngine engine) {
        this.onPrepared.invoke(Boolean.TRUE);
    }

    public void onVideoStreamBitrateChanged(Resolution resolution, int bitrate) {
        // Keeps the interface's default handling, then writes the resolution and bitrate to the
        // Android error log; none of the supplied callbacks is invoked.
        VideoEngineCallback.super.onVideoStreamBitrateChanged(resolution, bitrate);
        Log.e("alex", "change " + resolution + " " + bitrate);
    }
}
