/*
 * Player event for a favourite click on a suggestion, carrying that Suggestion.
 */
package app.player

import app.model2.Suggestion

data class SuggestionFavoriteClickedAction(val suggestion: Suggestion) : PlayerEvent2 {
    override fun toString() = "SuggestionFavoriteClicked(suggestion=$suggestion)"
}
