/*
 * Watch-now click on a suggestion, linking the current slug to the selected one and its position.
 */
package app.analytics.events

data class SuggestionV2WatchNowClicked(
    val currentSlug: String,
    val selectedSlug: String,
    val position: Int
) : Event
