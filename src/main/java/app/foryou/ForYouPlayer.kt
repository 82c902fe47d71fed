package app.foryou

import android.content.Context
import android.view.SurfaceHolder
import app.player.PlayerEvent
import app.player.PlayerWrapper
import app.player.VideoSurfaceView
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.strategy.source.StrategySource

// What the For You pages ask of their player, the view model's PlayerWrapper.

/** Sets the player up when the feed enters composition. */
fun PlayerEvent.init(context: Context) = (this as PlayerWrapper).initialize()

/** Stops and releases every engine when the feed leaves. */
fun PlayerEvent.release() = (this as PlayerWrapper).releaseEngines(true)

/** The page's surface is ready: an engine is prepared for the page on it (null when the page has no source). */
suspend fun PlayerEvent.prepare(index: Int, surface: SurfaceHolder): TTVideoEngine? =
    (this as PlayerWrapper).playEpisode(null, index, null, surface)

/** The page's view is released: its engine, or the one prerendered for its source, lets go of the surface. */
fun PlayerEvent.recycle(index: Int, engine: TTVideoEngine?) {
    val source = (this as PlayerWrapper).sourceCache[index] as StrategySource?
    (engine ?: source?.let { TTVideoEngine.getPreRenderEngine(it) })?.setSurface(null)
}

/** An engine the page already holds draws on the page's surface again. */
fun PlayerEvent.bind(index: Int, engine: TTVideoEngine, view: VideoSurfaceView) =
    (this as PlayerWrapper).attachView(view, engine)
