/*
 * Event with the same three non-null string fields as PlayClicked and StopClicked.
 */
package app.analytics.events

data class PlayerShowed(
    val serieSlug: String,
    val episodeNumber: String,
    val previousPage: String,
) : Event
