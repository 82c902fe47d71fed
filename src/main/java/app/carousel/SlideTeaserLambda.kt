/*
 * Builds and prepares a TTVideoEngine for one video id on the given surface, then publishes it in
 * engineState and releases any engine stored there before. The engine's callback receives onReady,
 * the flag passed as playingState and onError. If setup throws, the half-built engine is released,
 * the error is logged and onError runs.
 */
package app.carousel

import android.content.Context
import android.util.Log
import android.view.SurfaceHolder
import android.view.View
import androidx.compose.runtime.MutableState
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.source.VidPlayAuthTokenSource

class SlideTeaserLambda(
    private val context: Context,
    private val videoId: String,
    private val playAuthToken: String?,
    private val onError: () -> Unit,
    private val onReady: () -> Unit,
    private val playingState: MutableState<Boolean>,
    private val engineState: MutableState<TTVideoEngine?>,
) : (View, SurfaceHolder) -> Unit {
    override fun invoke(view: View, holder: SurfaceHolder) {
        // Kept outside apply so that the catch block can release an engine that failed partway
        // through setup.
        var engine: TTVideoEngine? = null
        try {
            TTVideoEngine(context, 0).apply {
                engine = this
                setFloatOption(415, 1f)
                setLooping(false)
                setDisplayMode(view, 2)
                setStrategySource(
                    VidPlayAuthTokenSource.Builder()
                        .setVid(videoId)
                        .setPlayAuthToken(playAuthToken ?: "")
                        .build()
                )
                setVideoEngineCallback(PlayerCallback(onReady, playingState, onError))
                setSurfaceHolder(holder)
                prepare()
            }.also { engineState.value?.release(); engineState.value = it }
        } catch (e: Exception) {
            Log.e("SlideTeaserPlayer", "Error initializing slide teaser video", e)
            engine?.release()
            onError()
        }
    }
}
