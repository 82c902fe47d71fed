/*
 * Holds a series summary with an optional, nullable episode entry.
 */
package app.model3

data class SeriesForYou(
    val slug: String,
    val hash: String,
    val title: String,
    val description: String,
    val isFavorite: Boolean,
    val episode: EpisodeForYou?,
)
