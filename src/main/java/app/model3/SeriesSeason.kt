/*
 * One season of a series: publish state, reminder flag, its episodes, and a nullable description
 * and publishedDate.
 */
package app.model3

data class SeriesSeason(
    val id: Int,
    val index: Int,
    val hash: String,
    val name: String,
    val title: String,
    val description: String?,
    val isPublished: Boolean,
    val reminder: Boolean,
    val publishedDate: String?,
    val episodes: List<SeriesEpisode>,
)
