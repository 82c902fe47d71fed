/*
 * Has DubbingClicked's fields plus a required language; pageName defaults to player.
 */
package app.analytics.events

data class DubbingChoose(
    val serieSlug: String,
    val episode: String,
    val season: String,
    val category: String,
    val pageName: String = "player",
    val language: String,
) : Event
