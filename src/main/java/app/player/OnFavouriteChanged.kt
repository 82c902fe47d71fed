/*
 * Player event with a series, its page and its new favourite state.
 */
package app.player

import app.model3.SeriesDetail

data class OnFavouriteChanged(
    val series: SeriesDetail,
    val page: Int,
    val isFavorite: Boolean
) : PlayerEvent2
