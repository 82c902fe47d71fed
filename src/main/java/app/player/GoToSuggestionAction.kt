/*
 * Player action that carries a Series and prints a short "GoToSuggestion" label.
 */
package app.player

import app.model2.Series

data class GoToSuggestionAction(val dt: Series) : PlayerAction {
    override fun toString() = "GoToSuggestion(dt=$dt)"
}
