/*
 * A series record decoded by Gson that nests SeriesCategory, SeriesBadges, SeriesImages and
 * SeriesEpisodeInfo objects. Java serialization of a Series also writes each non-null nested
 * object, so those types must be Serializable as well.
 */
package app.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * episodeNumber is read from the camelCase key episodeNumber, unlike the snake_case keys around
 * it. viewCount, favoriteCount and imdbRank arrive as nullable strings rather than numbers, so
 * callers must parse them before doing arithmetic.
 */
data class Series(
    @SerializedName("slug")
    val slug: String?,
    @SerializedName("hash")
    val hash: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("category")
    val category: SeriesCategory?,
    @SerializedName("badges")
    val badges: SeriesBadges?,
    @SerializedName("images")
    val images: SeriesImages?,
    @SerializedName("thumbnail")
    val thumbnail: String?,
    @SerializedName("paywall_background")
    val paywallBackground: String?,
    @SerializedName("is_favorite")
    val isFavorite: Boolean,
    @SerializedName("episode")
    val episode: SeriesEpisodeInfo?,
    @SerializedName("categories")
    val categories: List<SeriesCategory>,
    @SerializedName("episodeNumber")
    val episodeNumber: Int,
    @SerializedName("view_count")
    val viewCount: String?,
    @SerializedName("favorite_count")
    val favoriteCount: String?,
    @SerializedName("imdb_rank")
    val imdbRank: String?,
    @SerializedName("hls_video_id")
    val hlsVideoId: String?,
    @SerializedName("hls_video_hash")
    val hlsVideoHash: String?,
    @SerializedName("source")
    val source: String?,
    @SerializedName("flags")
    val flags: List<String>?
) : Serializable
