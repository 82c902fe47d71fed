/*
 * Event tagged with a PlayerAction, where season, episode number, free episode count and duration
 * are stored as strings, not numbers.
 */
package app.analytics.events

data class Player(
    val action: PlayerAction,
    val season: String,
    val category: String,
    val episodeName: String,
    val episodeNo: String,
    val contentId: String,
    val freeEpisodeCount: String,
    val episodeDuration: String,
) : Event
