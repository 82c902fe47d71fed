/*
 * Player event asking for the paywall, carrying the SeriesEpisode involved.
 */
package app.player

import app.model3.SeriesEpisode

data class ShowPayWallAction(val episode: SeriesEpisode) : PlayerEvent2 {
    override fun toString() = "ShowPayWall(episode=$episode)"
}
