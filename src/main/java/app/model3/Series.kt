/*
 * Describes a series whose identity and text fields are required, while category, badges, image,
 * images and episode info default to null and can be omitted.
 */
package app.model3

import app.model.SeriesBadges
import app.model.SeriesImages
import app.model2.Category
import app.model2.SeriesEpisodeInfo

data class Series(
    val slug: String,
    val hash: String,
    val title: String,
    val description: String,
    val category: Category? = null,
    val badges: SeriesBadges? = null,
    val image: String? = null,
    val images: SeriesImages? = null,
    val episode: SeriesEpisodeInfo? = null,
    val isFavorite: Boolean,
    val isInHistory: Boolean?,
    val categories: ArrayList<String>,
    val episodeNumber: Int,
    val viewCount: String?,
    val favoriteCount: String?,
    val imdbRank: String?,
    val hlsVideoId: String?,
    val hlsVideoHash: String?,
    val source: String?,
    val flags: List<String>
)
