package favorites.ui

import app.model2.toSeries
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow of the use cases' map steps, one class for all of them: kind picks what each value of
 * upstream becomes. Kinds 10 to 24 are the cached series lists, given to the screens as their
 * series (the history lists marked as watched); kind 2 makes the history tab's texts of the
 * static keys; the other kinds pass the value on.
 */
class FlowMapper(private val upstream: Flow<*>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { value ->
            collector.emit(
                if (kind == 2) app.history.ui.FavoriteItem(value as Map<String, String>)
                else if (kind in 10..24 && value is List<*>) value.filterIsInstance<app.model.Series>().map { toScreenSeries(it, kind == 21) }
                else if (kind in 10..24 && value == null) emptyList<app.model3.Series>()
                else value
            )
        }
    }
}

/** An API series as the screens show it; watched marks a history entry. */
fun toScreenSeries(remote: app.model.Series, watched: Boolean): app.model3.Series {
    val series = toSeries(remote, if (watched) true else null)
    return app.model3.Series(
        slug = series.slug,
        hash = series.hash,
        title = series.title,
        description = series.description,
        category = series.category,
        badges = series.badges,
        image = series.thumbnail,
        images = series.images,
        episode = series.episode,
        isFavorite = series.isFavorite,
        isInHistory = series.isInHistory,
        categories = ArrayList(series.categories.mapNotNull { it.slug }),
        episodeNumber = series.episodeNumber,
        viewCount = series.viewCount,
        favoriteCount = series.favoriteCount,
        imdbRank = series.imdbRank,
        hlsVideoId = series.hlsVideoId,
        hlsVideoHash = series.hlsVideoHash,
        source = series.source,
        flags = series.flags,
    )
}
