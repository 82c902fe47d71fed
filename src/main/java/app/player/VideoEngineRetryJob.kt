/*
 * Runs videoEngineCreationJob only when both flags allow it and no engine exists yet, bounded by a
 * 5000 ms timeout. A timeout or any other exception is logged and swallowed, so the caller sees no
 * error. If time runs out, the callbacks may not have run.
 */
package app.player

import android.util.Log
import com.ss.ttvideoengine.TTVideoEngine
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

/**
 * Creates the engine if it is still missing, with a 5s timeout.
 */
suspend fun videoEngineRetryJob(
    shouldRetry: Boolean,
    allowCreate: Boolean,
    engine: TTVideoEngine?,
    offline: Boolean,
    videoId: String?,
    engineFactory: PlayerWrapper,
    page: Int,
    surfaceView: VideoSurfaceView,
    sourceName: String?,
    sourceType: String?,
    resolutionName: String?,
    onEngineReady: (TTVideoEngine) -> Unit,
    onFinished: () -> Unit,
) {
    if (!shouldRetry || !allowCreate) return
    // Past this point engine is always null, so the online path calls playEpisode with a null
    // engine.
    if (engine != null) return
    try {
        withTimeout(5000) {
            videoEngineCreationJob(
                offline,
                videoId,
                engineFactory,
                page,
                surfaceView,
                sourceName,
                sourceType,
                resolutionName,
                engine,
                onEngineReady,
                onFinished
            )
        }
    } catch (e: TimeoutCancellationException) {
        // This catch must stay ahead of the Exception catch; otherwise the timeout would land
        // there under the generic message.
        Log.e("VideoSurfaceView", "Video engine creation timed out", e)
    } catch (e: Exception) {
        Log.e("VideoSurfaceView", "Error creating video engine", e)
    }
}
