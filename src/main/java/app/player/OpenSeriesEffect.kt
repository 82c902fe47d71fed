package app.player

import app.model2.Series

/**
 * One-off effect of the player: open the player of another series (an "up next" suggestion).
 */
data class OpenSeriesEffect(val series: Series)
