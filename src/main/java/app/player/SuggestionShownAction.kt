package app.player

import app.model2.Suggestion

/**
 * Unlike the click actions, this extends CoroutineRunner instead of implementing PlayerEvent2.
 */
data class SuggestionShownAction(
    val suggestions: List<Suggestion>
) : CoroutineRunner() {
    override fun toString() = "SuggestionShown(suggestions=$suggestions)"
}
