/*
 * Adapts TTVideoEngine callbacks to four Kotlin functions for prepared, playing or not, current
 * time and completion. Each event is forwarded at once with the engine argument dropped, the first
 * AV sync frame is ignored, and a bitrate change runs the interface's own handling before being
 * logged.
 */
package app.foryou;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.VideoEngineCallback;

public final class VideoEngineListener implements VideoEngineCallback {
    public final Function1<Boolean, Unit> preparedCallback;
    public final Function1<Boolean, Unit> playbackCallback;
    public final Function1<Integer, Unit> timeCallback;

    public final Function0<Unit> completionCallback;

    public VideoEngineListener(Function1<Boolean, Unit> preparedCallback, Function1<Boolean, Unit> playbackCallback, Function1<Integer, Unit> timeCallback, Function0<Unit> completionCallback) {
        this.preparedCallback = preparedCallback;
        this.playbackCallback = playbackCallback;
        this.timeCallback = timeCallback;
        this.completionCallback = completionCallback;
    }

    @Override
    public final void onCompletion(TTVideoEngine engine) {
        this.completionCallback.invoke();
    }

    @Override
    public final void onCurrentPlaybackTimeUpdate(TTVideoEngine engine, int playbackTime) {
        // The time is passed on unchanged as an Integer, in whatever unit the engine reports.
        this.timeCallback.invoke(playbackTime);
    }

    @Override
    public final void onFirstAVSyncFrame(TTVideoEngine engine) {
    }

    @Override
    public final void onPlaybackStateChanged(TTVideoEngine engine, int playbackState) {
        // State 1 means the engine is playing.
        Boolean isPlaying = playbackState == 1;
        this.playbackCallback.invoke(isPlaying);
    }

    @Override
    public final void onPrepared(TTVideoEngine engine) {
        // Always reports true; nothing in this listener sends false to this callback.
        this.preparedCallback.invoke(true);
    }

    @Override
    public final void onVideoStreamBitrateChanged(Resolution resolution, int bitrate) {
        VideoEngineCallback.super.onVideoStreamBitrateChanged(resolution, bitrate);
        Log.e("baran", "change " + resolution + " " + bitrate);
    }
}
