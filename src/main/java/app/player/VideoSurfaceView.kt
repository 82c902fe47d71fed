/*
 * A SurfaceView that registers a VideoSurfaceCallback on its own holder during construction, so
 * surface creation and destruction reach the supplied lambdas; both stay optional and are skipped
 * when null.
 */
package app.player

import android.content.Context
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView

class VideoSurfaceView(
    context: Context,
    val onSurfaceCreated: ((VideoSurfaceView, SurfaceHolder) -> Unit)?, // Callback for surface
    val onSurfaceDestroyed: ((SurfaceHolder) -> Unit)? = null,
) : SurfaceView(context) {

    init {
        Log.e("VideoSurfaceView", "VideoSurfaceView: " )
        holder.addCallback(VideoSurfaceCallback(this))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Log.i("VideoSurfaceView", "onDetachedFromWindow: " )
    }
}
