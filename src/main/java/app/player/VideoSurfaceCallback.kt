/*
 * Forwards surface creation and destruction from a SurfaceHolder to the optional lambdas held by
 * VideoSurfaceView; size and format changes are ignored.
 */
package app.player

import android.view.SurfaceHolder

class VideoSurfaceCallback(private val videoView: VideoSurfaceView): SurfaceHolder.Callback {
    override fun surfaceCreated(holder: SurfaceHolder) {
        videoView.onSurfaceCreated?.invoke(videoView, holder)
    }

    override fun surfaceChanged(
        holder: SurfaceHolder,
        format: Int,
        width: Int,
        height: Int
    ) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        videoView.onSurfaceDestroyed?.invoke(holder)
    }
}
