/*
 * Player event for a watch-now click, carrying the suggestion and an Int position.
 */
package app.player

import app.model2.Suggestion

data class SuggestionWatchNowClickedAction(val suggestion: Suggestion, val position: Int) :
    PlayerEvent2 {
    override fun toString() = "SuggestionV2WatchNowClicked(suggestion=$suggestion, position=$position)"
}
