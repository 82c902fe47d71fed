/*
 * Clears a player engine's video surface when called with a FrameLayout; both type values do the
 * same. It uses the given engine, or else the pre-render engine for the StrategySource at
 * sourceIndex in the PlayerWrapper cache. If neither exists, nothing is cleared.
 */
package app.foryou

import android.widget.FrameLayout
import app.player.PlayerEvent
import app.player.PlayerWrapper
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.strategy.source.StrategySource

class PlayerSurfaceReleaser(
    private val playerHost: PlayerEvent,
    private val engine: TTVideoEngine?,
    private val sourceIndex: Int,
    private val type: Int
) : (FrameLayout) -> Unit {

    override fun invoke(view: FrameLayout) {
        when(this.type){
            0 -> {
                val source =
                    (this.playerHost as PlayerWrapper).sourceCache[this.sourceIndex] as StrategySource
                (this.engine ?: TTVideoEngine.getPreRenderEngine(source))?.setSurface(null)
            }
            else -> {
                val source =
                    (this.playerHost as PlayerWrapper).sourceCache[this.sourceIndex] as StrategySource
                (this.engine ?: TTVideoEngine.getPreRenderEngine(source))?.setSurface(null)
            }
        }
    }
}
