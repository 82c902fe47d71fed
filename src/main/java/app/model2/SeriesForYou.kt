/*
 * Holds one series with its title, favourite flag and a nullable EpisodeForYou.
 */
package app.model2

data class SeriesForYou(
    val slug: String,
    val hash: String,
    val title: String,
    val description: String,
    val isFavorite: Boolean,
    val episode: EpisodeForYou?
)
