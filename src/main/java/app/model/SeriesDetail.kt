/*
 * Holds the full details of one series as parsed from JSON by Gson, with each property bound to
 * its key through @SerializedName. Nested objects carry the current episode, the categories and
 * the seasons. View, favorite and IMDb figures are kept as nullable strings, not numbers, so
 * callers must parse them before doing any arithmetic.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * No property has a default, so Kotlin callers must pass every argument. Nullable types mark keys
 * that may be absent. The rewarded-ad limit, used and total counts are stored as received, and
 * nothing here derives availability from them. Unlike the episode info it nests, this class is not
 * Serializable.
 */
data class SeriesDetail(
    // Основные поля
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("slug") val slug: String,
    @SerializedName("hash") val hash: String,
    @SerializedName("is_favorite") val isFavorite: Boolean,

    // Изображения
    @SerializedName("image") val image: String,
    @SerializedName("web_image") val webImage: String?,

    // Миниатюра
    @SerializedName("thumbnail") val thumbnail: String,

    // Баннер со скидкой
    @SerializedName("sale_banner") val saleBanner: String?,

    // Параметры платного лэндинга
    @SerializedName("paywall_background") val paywallBackground: String?,

    // ----------------- Рекламные параметры Rewarded Ads -----------------
    @SerializedName("rewarded_ad_limit") val rewardedAdLimit: Int,
    @SerializedName("rewarded_ad_available") val rewardedAdAvailable: Boolean,
    @SerializedName("rewarded_ad_used") val rewardedAdUsed: Int,
    @SerializedName("rewarded_ad_used_total") val rewardedAdUsedTotal: Int,

    // ----------------- Флаги поведения и режима -----------------
    @SerializedName("show_series_landing") val showSeriesLanding: Boolean,
    @SerializedName("is_dubbed") val isDubbed: Boolean,
    @SerializedName("is_season") val isSeason: Boolean,
    @SerializedName("reminder") val reminder: Boolean,

    // Язык озвучки
    @SerializedName("dubbing_language") val dubbingLanguage: String,

    // Категории сериала
    @SerializedName("categories") val categories: List<SeriesCategory>?,

    // Данные по серии
    @SerializedName("episode") val episode: SeriesEpisodeInfo,

    // Список сезонов
    @SerializedName("seasons") val seasons: List<SeriesSeason>?,

    // ----------------- Общая аналитика -----------------
    @SerializedName("view_count") val viewCount: String?,
    @SerializedName("favorite_count") val favoriteCount: String?,
    @SerializedName("imdb_rank") val imdbRank: String?
)
