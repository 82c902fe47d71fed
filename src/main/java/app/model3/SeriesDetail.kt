/*
 * Holds one series as an immutable value: its episodes, both flat and grouped by season, plus
 * dubbing, artwork, favorite and reminder flags, coin and rewarded-ad counters, and display counts
 * kept as nullable strings.
 */
package app.model3

/**
 * Nothing here ties allPublishedEpisodes to the episodes inside seasons, or checks
 * currentSeasonIndex against them.
 */
data class SeriesDetail(
    val title: String,
    val slug: String,
    val episodeCount: Int,
    val currentEpisode: Int,
    val allPublishedEpisodes: List<SeriesEpisode>,
    val isDubbed: Boolean,
    val dubbingLanguage: String,
    val description: String,
    val isFavorite: Boolean,
    val hash: String,
    val type: String,
    val thumbnail: String?,
    val image: String?,
    val webImage: String?,
    val saleBanner: String?,
    val paywallBackground: String?,
    val showSeriesLanding: Boolean,
    val isSeason: Boolean,
    val reminder: Boolean,
    val categories: List<SeriesCategory>,
    val coin: Int,
    val watchingDuration: Int,
    val duration: Int,
    val rewardedAdAvailable: Boolean,
    val rewardedAdLimit: Int,
    val rewardedAdUsed: Int,
    val rewardedAdUsedTotal: Int,
    val seasons: List<SeriesSeason>,
    val currentSeasonIndex: Int,
    val viewCount: String?,
    val favoriteCount: String?,
    val imdbRank: String?,
)
