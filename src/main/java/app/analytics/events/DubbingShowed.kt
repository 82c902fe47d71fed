/*
 * Analytics event for a series and episode (as text), whose page defaults to the player.
 */
package app.analytics.events

data class DubbingShowed(
    val serieSlug: String,
    val episodeNumber: String,
    val pageName: String = "player"
) : Event {
}
