/*
 * Player event for a click on a suggested series, carrying that Suggestion.
 */
package app.player

import app.model2.Suggestion

data class SeriesClickedAction(val suggestion: Suggestion) : PlayerEvent2 {
    override fun toString() = "SeriesClicked(suggestion=$suggestion)"
}
