/*
 * Subtitle click event; handlers also get a separate previousPage from ScreenTracker.logEvent.
 */
package app.analytics.events

data class SubtitleClicked(
    val slug: String,
    val episode: String,
    val season: String,
    val category: String,
    val previousPage: String
) : Event
