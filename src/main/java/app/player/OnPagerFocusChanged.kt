/*
 * Player event naming the focused pager page and the episode shown there.
 */
package app.player

import app.model3.SeriesEpisode

data class OnPagerFocusChanged(
    val currentPage: Int,
    val episode: SeriesEpisode
) : PlayerEvent2
