/*
 * Pairs a series name with an episode number, both kept as strings.
 */
package app.analytics.events

data class EpisodeContent(
    val seriesName: String,
    val episodeNo: String
)
