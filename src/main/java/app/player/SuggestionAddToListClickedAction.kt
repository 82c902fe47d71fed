/*
 * Player event for an add-to-list click on a suggestion; toString prints a V2 label.
 */
package app.player

import app.model2.Suggestion

data class SuggestionAddToListClickedAction(val suggestion: Suggestion) : PlayerEvent2 {
    override fun toString() = "SuggestionV2AddToListClicked(suggestion=$suggestion)"
}
