/*
 * Holds series, episode, season and category as text; pageName defaults to player.
 */
package app.analytics.events

data class DubbingClicked(
    val serieSlug: String,
    val episode: String,
    val season: String,
    val category: String,
    val pageName: String = "player",
) : Event
