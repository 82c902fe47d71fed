/*
 * A PlayerEvent2 carrying one SeriesSeason, with data-class value equality.
 */
package app.player

import app.model3.SeriesSeason

data class OnSeasonSelected(val season: SeriesSeason) : PlayerEvent2
