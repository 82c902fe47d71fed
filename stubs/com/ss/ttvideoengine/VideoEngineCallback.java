// Stand-in for the BytePlus video SDK's player callback (com.ss.ttvideoengine.VideoEngineCallback);
// the SDK is not served by the registry. The events the app listens to; each does nothing unless
// overridden. TTVideoEngine (the player stand-in) calls them on the main thread.
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.utils.Error;

public interface VideoEngineCallback {

    default void onPrepared(TTVideoEngine engine) {
    }

    /** The first frame is ready to be shown on the attached surface. */
    default void onReadyForDisplay(TTVideoEngine engine) {
    }

    /** The first frame with audio and video in step has been shown. */
    default void onFirstAVSyncFrame(TTVideoEngine engine) {
    }

    /** One of TTVideoEngine.PLAYBACK_STATE_*. */
    default void onPlaybackStateChanged(TTVideoEngine engine, int playbackState) {
    }

    /** The position in milliseconds, while playing. */
    default void onCurrentPlaybackTimeUpdate(TTVideoEngine engine, int currentPlaybackTime) {
    }

    default void onVideoStreamBitrateChanged(Resolution resolution, int bitrate) {
    }

    default void onCompletion(TTVideoEngine engine) {
    }

    default void onError(Error error) {
    }
}
