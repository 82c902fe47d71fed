/*
 * Analytics event pairing a progress state with episode and content details, all given as strings.
 */
package app.analytics.events

data class EpisodeProgress(
    val progress: ProgressState,
    val episodeName: String,
    val episodeNo: String,
    val contentId: String,
    val freeEpisodeCount: String,
    val episodeDuration: String
) : Event
