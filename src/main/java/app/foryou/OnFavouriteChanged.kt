/*
 * Event asking that a series' favourite flag become isFavorite.
 */
package app.foryou

import app.model3.SeriesForYou

data class OnFavouriteChanged(
    val seriesForYou: SeriesForYou,
    val isFavorite: Boolean
)
: ForYouEvent
