/*
 * Player action that carries a Series and prints a short "GoToSeries" label.
 */
package app.player

import app.model2.Series

data class GoToSeriesAction(val dt: Series) : PlayerAction {
    override fun toString() = "GoToSeries(dt=$dt)"
}
