/*
 * CoroutineRunner subclass holding the list of suggestions shown, with a "SuggestionShown"
 * toString.
 */
package app.player

import app.model2.Suggestion
import app.base.CoroutineRunner

data class SuggestionShownAction(
    val suggestions: List<Suggestion>
) : CoroutineRunner() {
    override fun toString() = "SuggestionShown(suggestions=$suggestions)"
}
