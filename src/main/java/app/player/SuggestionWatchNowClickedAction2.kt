/*
 * Player event for a watch-now click that carries only the suggestion.
 */
package app.player

import app.model2.Suggestion

data class SuggestionWatchNowClickedAction2(val suggestion: Suggestion) :
    PlayerEvent2 {
    override fun toString() = "SuggestionWatchNowClicked(suggestion=$suggestion)"
}
