package app.player

import app.model3.SeriesSeason

/**
 * The season tab chosen in the episode sheet; null until one is known.
 */
data class SeasonSelection(val season: SeriesSeason?)
