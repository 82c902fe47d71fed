/*
 * Add-to-list click on a suggestion, carrying the slug and a favorite flag.
 */
package app.analytics.events

data class SuggestionV2AddToListClicked(
    val slug: String,
    val wasFavorite: Boolean
) : Event
