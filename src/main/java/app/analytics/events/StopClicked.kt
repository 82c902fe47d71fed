/*
 * Event with a series slug, episode number and previous page, all required strings.
 */
package app.analytics.events

data class StopClicked(
    val serieSlug: String,
    val episodeNumber: String,
    val previousPage: String,
) : Event
