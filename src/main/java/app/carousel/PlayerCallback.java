/*
 * Passes video engine events into Compose. Preparation sets the shared prepared state to TRUE and
 * then calls onReady, while completion and errors both end in onFinished. Playback state changes
 * are ignored.
 */
package app.carousel;

import android.util.Log;

import androidx.compose.runtime.MutableState;

import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.VideoEngineCallback;

import kotlin.jvm.functions.Function0;

public final class PlayerCallback implements VideoEngineCallback {
    public final Function0 onReady;
    public final MutableState prepared;
    public final Function0 onFinished;

    public PlayerCallback(Function0 onReady, MutableState prepared, Function0 onFinished) {
        this.onReady = onReady;
        this.prepared = prepared;
        this.onFinished = onFinished;
    }

    @Override // com.ss.ttvideoengine.VideoEngineCallback
    public final void onCompletion(TTVideoEngine engine) {
        this.onFinished.invoke();
    }

    @Override // com.ss.ttvideoengine.VideoEngineCallback
    public final void onError(com.ss.ttvideoengine.utils.Error error) {
        // The log shows the error's internal code, or "null" when the engine passes no error
        // object; onFinished runs either way.
        Log.e("SlideTeaserPlayer", "Video error: " + (error != null ? Integer.valueOf(error.internalCode) : null));
        this.onFinished.invoke();
    }

    @Override // com.ss.ttvideoengine.VideoEngineCallback
    public final void onPlaybackStateChanged(TTVideoEngine engine, int state) {
    }

    @Override // com.ss.ttvideoengine.VideoEngineCallback
    public final void onPrepared(TTVideoEngine engine) {
        // The state is set before onReady so anything onReady triggers already sees prepared as
        // true.
        this.prepared.setValue(Boolean.TRUE);
        this.onReady.invoke();
    }
}
