package app.series

import app.model.SeriesImages
import app.model2.Series
import app.model2.SeriesEpisodeInfo
import app.model3.SeriesDetail
import app.player.Player2

/**
 * Builds the series that opens the player of another series (an "up next" suggestion's Watch
 * now): the loaded detail, starting at its current episode, with the route it was opened by.
 */
object SeriesMapper {

    fun toSeries(detail: SeriesDetail, route: Player2, fromSuggestion: Boolean): Series {
        val episode = detail.allPublishedEpisodes.firstOrNull { it.number == detail.currentEpisode }
        return Series(
            slug = detail.slug,
            hash = detail.hash,
            title = detail.title,
            description = detail.description,
            images = SeriesImages(route.image ?: detail.image, route.thumbnail ?: detail.thumbnail),
            thumbnail = route.thumbnail ?: detail.thumbnail,
            paywallBackground = detail.paywallBackground,
            episode = episode?.let {
                SeriesEpisodeInfo(detail.episodeCount, detail.coin, it.hash, it.number, it.duration, 0, it.type)
            },
            isFavorite = detail.isFavorite,
            episodeNumber = detail.currentEpisode,
            viewCount = detail.viewCount,
            favoriteCount = detail.favoriteCount,
            imdbRank = detail.imdbRank,
            hlsVideoId = episode?.hlsVideoId,
            source = if (fromSuggestion) "suggestion" else route.sourceNavigation,
        )
    }
}
