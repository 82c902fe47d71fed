/*
 * Converts API series into domain series. Null slug, hash, title and description become empty
 * strings, and null categories and flags become empty lists. The category and episode blocks are
 * mapped only when present, and isInHistory passes through unchanged.
 */
package app.model2

/**
 * The app's mapper from the API's series (app.model) to the domain series; isInHistory marks the
 * history lists.
 */
fun toSeries(remote: app.model.Series, isInHistory: Boolean?): Series = Series(
    slug = remote.slug.orEmpty(),
    hash = remote.hash.orEmpty(),
    title = remote.title.orEmpty(),
    description = remote.description.orEmpty(),
    category = remote.category?.let { Category(it.slug, it.staticKey) },
    badges = remote.badges,
    images = remote.images,
    thumbnail = remote.thumbnail,
    paywallBackground = remote.paywallBackground,
    episode = remote.episode?.let {
        // Fields are passed by position, so their order must follow SeriesEpisodeInfo's
        // constructor.
        SeriesEpisodeInfo(it.total, it.coin, it.hash, it.number, it.duration, it.watchingDuration, it.type, it.sessionId, it.sessionNumber)
    },
    isFavorite = remote.isFavorite,
    isInHistory = isInHistory,
    categories = remote.categories.orEmpty().map { Category(it.slug, it.staticKey) },
    episodeNumber = remote.episodeNumber,
    viewCount = remote.viewCount,
    favoriteCount = remote.favoriteCount,
    imdbRank = remote.imdbRank,
    hlsVideoId = remote.hlsVideoId,
    hlsVideoHash = remote.hlsVideoHash,
    source = remote.source,
    flags = remote.flags.orEmpty()
)

/**
 * Keeps the input order and gives every item the same isInHistory value.
 */
fun toSeriesList(remote: List<app.model.Series>, isInHistory: Boolean?): List<Series> = remote.map { toSeries(it, isInHistory) }
