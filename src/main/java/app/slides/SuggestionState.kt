/*
 * Immutable snapshot of suggestions, a loading flag that starts true, and an optional error.
 */
package app.slides

import app.model2.Suggestion

data class SuggestionState(
    val suggestions: List<Suggestion> = emptyList(),
    val isLoading: Boolean = true,
    val error: String? = null
)
