/*
 * Builds a TTVideoEngine for a page through the PlayerWrapper. Offline playback is used when
 * offline is true and the video id is not blank; otherwise episode playback is used. When an
 * engine comes back, onEngineReady runs first, then onFinished, then any PiP-dismiss recovery flag
 * is cleared. When no engine comes back, the failure is only logged, and neither callback runs.
 */
package app.player

import abbasi.android.filelogger.FileLogger
import android.util.Log
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.TTVideoEngine
import app.model2.VideoQuality
import pip.PipManager

suspend fun videoEngineCreationJob(
    offline: Boolean,
    videoId: String?,
    engineFactory: PlayerWrapper,
    page: Int,
    surfaceView: VideoSurfaceView,
    sourceName: String?,
    sourceType: String?,
    resolutionName: String?,
    engine: TTVideoEngine?,
    onEngineReady: (TTVideoEngine) -> Unit,
    onFinished: () -> Unit
) {
    // Turns a VideoQuality enum name into its resolution. A null name, or one that valueOf rejects
    // by throwing, yields null instead of an exception.
    fun qualityFrom(resolutionName: String?): Resolution? {
        if (resolutionName == null) return null
        return try {
            VideoQuality.valueOf(resolutionName).resolution
        } catch (e: Exception) {
            null
        }
    }
    val holder = surfaceView.holder
    val newEngine = if (offline && !videoId.isNullOrBlank()) {
        Log.i("VideoSurfaceView", "Playing offline with vid: $videoId")
        engineFactory.playOffline(page, surfaceView, holder, videoId, qualityFrom(resolutionName))
    } else {
        engineFactory.playEpisode(engine, page, surfaceView, holder)
    }
    if (newEngine != null) {
        onEngineReady(newEngine)
        onFinished()

        // Clear the PiP-dismiss recovery flag once the engine is ready.
        if (PipManager.isRecoveringFromPipDismiss) {
            FileLogger.d(
                "VideoSurfaceView",
                "Clearing isRecoveringFromPipDismiss after engine creation"
            )
            PipManager.setRecoveringFromPipDismiss(false)
        }
    } else {
        Log.e("VideoSurfaceView", "Failed to create video engine")
    }
}
