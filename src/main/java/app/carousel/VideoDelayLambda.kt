package app.carousel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.billing.RequestDispatcher
import app.billing.SyncRepositoryTask
import app.model3.Series
import app.model3.SeriesDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** What the For You kind needs of its view model (ForYouViewModel): My List's add and remove. */
interface FavoriteLists {
    val addToFavorites: RequestDispatcher
    val removeFromList: SyncRepositoryTask
}

class VideoDelayLambda(
    private val autoPlay: Boolean,
    private val onVideoEnd: () -> Unit,
    private val isReadyState: MutableState<Boolean>,
    private val viewModel: FavoriteLists? = null,
    private val series: SeriesDetail? = null,
    private val kind: Int = 0,
) : suspend (CoroutineScope) -> Unit {
    /** Kind 1, For You: adds [series] to My List when [value] is true, else removes it. */
    constructor(value: Boolean, viewModel: FavoriteLists, series: SeriesDetail, completion: Any?, kind: Int) :
        this(value, {}, mutableStateOf(true), viewModel, series, kind)

    override suspend operator fun invoke(scope: CoroutineScope) {
        if (kind == 1) {
            val detail = series!!
            val listed = Series(
                slug = detail.slug, hash = detail.hash, title = detail.title, description = detail.description,
                isFavorite = autoPlay, isInHistory = null, categories = arrayListOf(),
                episodeNumber = detail.currentEpisode, viewCount = detail.viewCount, favoriteCount = detail.favoriteCount, imdbRank = detail.imdbRank,
                hlsVideoId = null, hlsVideoHash = null, source = null, flags = emptyList()
            )
            if (autoPlay) viewModel!!.addToFavorites.addToFavorites(listed) else viewModel!!.removeFromList.removeFromList(listed)
            return
        }
        if (!autoPlay || isReadyState.value) return
        // Si con autoPlay el video no está listo tras 6 s, se da por terminado.
        delay(6000L)
        // Rechecked after the wait, so becoming ready within the 6 s never calls onVideoEnd.
        if (!isReadyState.value) onVideoEnd()
    }
}
