/*
 * Serves two callbacks through one Function2, with kind fixed by which constructor ran. Kind 0
 * re-enters CarouselComponents.Carousel with the stored slides, callback, flag and action, acting
 * as the function a composer calls to restart that composable. Kind 1 takes a View and its
 * SurfaceHolder and draws one frame with colour 0. Then, unless PiP recovery is under way, it
 * passes a SetSurfaceTask for the player to D_2.B.
 */
package app.carousel

import Q9.B_2
import Q9.D_2
import android.util.Log
import android.view.SurfaceHolder
import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import app.player.SetSurfaceTask
import app.player.VideoPlayer
import home.HomeAction
import pip.PipManager

// ── Callbacks ─────────────────────────────────────────────────────────────────

// Kind 0 restarts the carousel composable; kind 1 clears a new surface and hands it to the player
class VideoSurfaceCallback : Function2<Any?, Any?, Any?> {
    val kind: Int
    val owner: Any?
    val onResult: Function1<Any?, Any?>
    val enabled: Boolean
    /**
     * A HomeAction for kind 0 and a VideoPlayer for kind 1; owner likewise holds a SlideState or a
     * B_2.
     */
    val target: Any?
    val flags: Int

    constructor(
        owner: SlideState,
        onResult: Function1<Any?, Any?>,
        enabled: Boolean,
        target: HomeAction,
        flags: Int,
    ) {
        kind = 0
        this.owner = owner
        this.onResult = onResult
        this.enabled = enabled
        this.target = target
        this.flags = flags
    }

    constructor(
        owner: B_2,
        target: VideoPlayer,
        flags: Int,
        enabled: Boolean,
        onResult: Function1<Any?, Any?>,
    ) {
        kind = 1
        this.owner = owner
        this.target = target
        this.flags = flags
        this.enabled = enabled
        this.onResult = onResult
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        return when (kind) {
            0 -> {
                val slides = owner as SlideState
                val action = target as HomeAction
                val composer = o as Composer
                // The stored flags are passed with bit 0 set, e.g. flags 6 becomes 7.
                CarouselComponents.Carousel(
                    slides,
                    onResult,
                    enabled,
                    action,
                    composer,
                    RecomposeScopeImplKt.a(flags or 1),
                )
                Unit
            }

            else -> {
                val scope = owner as B_2
                val player = target as VideoPlayer
                val view = o as View
                val holder = o1 as SurfaceHolder
                // The frame is drawn and posted before any task receives the holder.
                val canvas = holder.lockCanvas()
                canvas.drawColor(0)
                holder.unlockCanvasAndPost(canvas)
                val pipState = PipManager.pipState
                val result: Unit
                // While PipManager.isRecoveringFromPipDismiss is true, the surface is cleared but SetSurfaceTask is
                // not started.
                if (PipManager.isRecoveringFromPipDismiss) {
                    Log.d("VideoSurfaceView", "Skipping setSurface \u2014 PiP recovery in progress")
                    result = Unit
                } else {
                    // The task gets the player, view, holder, flags, enabled and onResult; owner
                    // is passed as the first argument of D_2.B.
                    D_2.B(scope, null, null, SetSurfaceTask(player, flags, view, enabled, holder, onResult, null, 1), 3)
                    result = Unit
                }
                result
            }
        }
    }
}
