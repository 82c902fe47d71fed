/*
 * Subtitle language choice event; previousPage may be null here, unlike in SubtitleClicked.
 */
package app.analytics.events

data class SubtitleChoose(
    val serieSlug: String,
    val episode: String,
    val season: String,
    val category: String,
    val previousPage: String?,
    val language: String
) : Event
