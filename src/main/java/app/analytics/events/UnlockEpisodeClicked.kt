/*
 * Unlock click event; same fields as SubtitleClicked, but the slug field is named serieSlug.
 */
package app.analytics.events

data class UnlockEpisodeClicked(
    val serieSlug: String,
    val episode: String,
    val season: String,
    val category: String,
    val previousPage: String
) : Event
