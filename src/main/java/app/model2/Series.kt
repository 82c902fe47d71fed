/*
 * Holds one series' identifiers, texts, images, badges, categories and optional episode info as an
 * immutable value.
 */
package app.model2

import app.model.SeriesBadges
import app.model.SeriesImages

/**
 * Only slug, hash, title, description, images and episodeNumber lack defaults; images is nullable,
 * so callers pass null explicitly when it is absent.
 */
data class Series(
val slug: String,
val hash: String,
val title: String,
val description: String,
val category: Category?=null,
val badges: SeriesBadges?=null,
val images: SeriesImages?,
val thumbnail: String?=null,
val paywallBackground: String?=null,
val episode: SeriesEpisodeInfo?=null,
val isFavorite: Boolean = false,
val isInHistory: Boolean?=null,
val categories: List<Category> = emptyList(),
val episodeNumber: Int,
val viewCount: String?=null,
val favoriteCount: String?=null,
val imdbRank: String?=null,
val hlsVideoId: String?=null,
val hlsVideoHash: String?=null,
val source:String?=null,
val flags:List<String> = emptyList()
)
