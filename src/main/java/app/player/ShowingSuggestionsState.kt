/*
 * SuggestionV2State subclass holding the suggestions being shown plus two navigation strings. Its
 * toString labels it "Showing" instead of the class name.
 */
package app.player

import app.model2.Suggestion
import app.core.SuggestionV2State

data class ShowingSuggestionsState(
    val suggestions: List<Suggestion>,
    val sourceNavigation: String,
    val previousPage: String
) : SuggestionV2State() {
    override fun toString() =
        "Showing(suggestions=$suggestions, sourceNavigation=$sourceNavigation, previousPage=$previousPage)"
}
