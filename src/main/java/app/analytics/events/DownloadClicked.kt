/*
 * Holds only a series slug, which every instance must be given.
 */
package app.analytics.events

data class DownloadClicked(
    val serieSlug: String,
) : Event
