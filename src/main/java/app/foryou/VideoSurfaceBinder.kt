/*
 * Passes the engine, state, view and its surface holder to the player, stores any replacement
 * engine it returns, and then requests a state update.
 */
package app.foryou

import app.player.PlayerEvent
import app.player.PlayerWrapper
import app.player.VideoSurfaceView
import com.ss.ttvideoengine.TTVideoEngine

suspend fun bindVideoSurface(
    isLoaded: Boolean,
    playerEvent: PlayerEvent,
    engine: TTVideoEngine,
    state: Int,
    videoView: VideoSurfaceView,
    updateEngine: (TTVideoEngine) -> Unit,
    updateState: () -> Unit
) {
    // Returning here skips both callbacks.
    if (!isLoaded) return

    val holder = videoView.holder

    (playerEvent as PlayerWrapper).playEpisode(engine, state, videoView, holder)?.let {
        updateEngine(it)
    }

    // Runs even when playEpisode returns null.
    updateState()
}
