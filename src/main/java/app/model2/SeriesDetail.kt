/*
 * Immutable full description of one series, including rewarded-ad counters, dubbing and season
 * flags, categories and its SeriesEpisode list.
 */
package app.model2

/**
 * No parameter has a default; only webImage, saleBanner, paywallBackground and the three count
 * strings accept null.
 */
data class SeriesDetail(
val title: String,
val description: String,
val slug: String,
val hash: String,
val isFavorite: Boolean,
val image: String,
val webImage: String?,
val thumbnail: String,
val saleBanner: String?,
val paywallBackground: String?,
val rewardedAdLimit: Int,
val rewardedAdAvailable: Boolean,
val rewardedAdUsed: Int,
val rewardedAdUsedTotal: Int,
val showSeriesLanding: Boolean,
val isDubbed: Boolean,
val isSeason: Boolean,
val reminder: Boolean,
val dubbingLanguage: String,
val categories: List<SeriesCategories>,
val seriesEpisodeInfo: SeriesEpisodeInfo,
val seasons: List<SeriesEpisode>,
val viewCount: String?,
val favoriteCount: String?,
val imdbRank: String?,
)
