/*
 * Event holding a series slug, episode number and previous page, all as non-null strings.
 */
package app.analytics.events

data class PlayClicked(
    val serieSlug: String,
    val episodeNumber: String,
    val previousPage: String,
) : Event
