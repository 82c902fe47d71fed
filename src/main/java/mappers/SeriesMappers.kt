package mappers

import app.model2.Series

/** A domain series as the home feed's cards show it (the screens' series). */
fun Series.toLockableItem(): app.model3.Series = app.model3.Series(
    slug = slug,
    hash = hash,
    title = title,
    description = description,
    category = category,
    badges = badges,
    image = thumbnail,
    images = images,
    episode = episode,
    isFavorite = isFavorite,
    isInHistory = isInHistory,
    categories = ArrayList(categories.mapNotNull { it.slug }),
    episodeNumber = episodeNumber,
    viewCount = viewCount,
    favoriteCount = favoriteCount,
    imdbRank = imdbRank,
    hlsVideoId = hlsVideoId,
    hlsVideoHash = hlsVideoHash,
    source = source,
    flags = flags,
)
