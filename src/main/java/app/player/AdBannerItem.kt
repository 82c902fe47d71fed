/*
 * Binds a video surface to a TTVideoEngine player under a time limit and refreshes
 * picture-in-picture parameters for the current item. setSurfaceWithTimeout wraps setSurface in a
 * 3000 ms coroutine timeout and logs failures instead of rethrowing them. updatePip acts only for
 * a visible item on a premium account and Android O or newer.
 */
package app.player

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.view.SurfaceHolder
import android.view.View
import androidx.compose.runtime.MutableState
import com.ss.ttvideoengine.TTVideoEngine
import dev.shorten.ui.presentation.activity.main.MainActivity
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import pip.PipManager

class AdBannerItem {
    private suspend fun setSurfaceWithTimeout(
        currentHolder: EmptyStateBuilder,
        currentIndex: Int,
        surfaceView: View?,
        isVisible: Boolean,
        holder: SurfaceHolder,
        onSurfaceSet: (TTVideoEngine) -> Unit
    ) {
        // Timeouts and other exceptions are both caught and logged, so the caller never sees a
        // failure and onSurfaceSet simply is not invoked.
        try {
            // Increase the timeout if needed
            withTimeout(3000) {
                setSurface(
                    currentHolder,
                    currentIndex,
                    surfaceView,
                    isVisible,
                    holder,
                    onSurfaceSet
                )
            }
        } catch (e: TimeoutCancellationException) {
            Log.e("VideoSurfaceView", "Surface setting timed out", e)
        } catch (e: Exception) {
            Log.e("VideoSurfaceView", "Error setting surface", e)
        }
    }

    private suspend fun setSurface(
        currentHolder: EmptyStateBuilder,
        currentIndex: Int,
        surfaceView: View?,
        isVisible: Boolean,
        holder: SurfaceHolder,
        onSurfaceSet: (TTVideoEngine) -> Unit
    ) {
        // The cast throws ClassCastException for any other EmptyStateBuilder type, and the generic
        // handler in setSurfaceWithTimeout logs it when called from there.
        val tt = (currentHolder as EmptyStateBuilderImpl).setSurface(
            currentIndex,
            surfaceView,
            isVisible,
            holder
        )

        // A null engine means the surface was not set, so the callback is skipped.
        if (tt != null) {
            onSurfaceSet(tt)
        } else {
            Log.e("VideoSurfaceView", "Failed to set surface")
        }
    }

    fun updatePip(
        isVisible: Boolean,
        context: Activity,
        currentIndex: Int,
        count: Int,
        playerEngine: MutableState<TTVideoEngine?>,
        isMuted: MutableState<Boolean>,
        componentBounds: MutableState<Rect?>,
    ) {
        if (isVisible) {
            val h = PipManager.pipEnterFailed
            // Update PIP params when visibility changes
            if (PipManager.isPremium && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Get the actual video dimensions from TTVideoEngine if possible
                var videoWidth = playerEngine.value?.videoWidth ?: 0
                var videoHeight = playerEngine.value?.videoHeight ?: 0

                // Use default values if video dimensions aren't available
                if (videoWidth <= 0) videoWidth = 9
                // The 9 by 16 fallback gives a portrait aspect ratio when there is no engine or it
                // reports no size yet, such as 0 by 0.
                if (videoHeight <= 0) videoHeight = 16

                val activity = context as? MainActivity
                // The safe cast makes non-MainActivity contexts a no-op. With count 5, index 4
                // gives hasNext false and index 0 gives hasPrev false.
                activity?.updatePipParams(
                    isPlaying = playerEngine.value?.playbackState == TTVideoEngine.PLAYBACK_STATE_PLAYING,
                    hasPrev = currentIndex > 0,
                    hasNext = currentIndex < count - 1,
                    videoWidth = videoWidth,
                    videoHeight = videoHeight,
                    sourceRectHint = componentBounds.value
                )
            }
        }
    }
}
