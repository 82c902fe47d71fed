/*
 * Wraps the single VideoSurfaceView in a new FrameLayout for whoever calls it with a Context,
 * sizing the video to fill the frame; every type value builds the same layout.
 */
package app.foryou

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import app.player.VideoSurfaceView

class ComposeViewHost(private val content: VideoSurfaceView,private val type: Int): (Context) -> ViewGroup {
    override fun invoke(context: Context): ViewGroup {
        when(type){
            0 ->{
            return (FrameLayout(context) as ViewGroup).apply {
                // content is reused, not copied, so it must have no parent at this point, because
                // Android's addView throws for a child that already has one.
                addView(content.apply {
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                })
            }
            }
            else -> {
                return (FrameLayout(context) as ViewGroup).apply {
                    addView(content.apply {
                        layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    })
                }
            }
        }
    }
}
