package app.history.ui

import android.util.Log
import androidx.compose.runtime.MutableState
import app.analytics.events.CommonEvent
import app.analytics.events.Property
import app.analytics.events.ScreenTracker
import app.model2.AnalyticsEvents
import app.model3.Episode
import app.model3.Series
import app.model3.toFavoriteSeries
import app.player.PlayerWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SuspendTaskContinuation private constructor(
    private val switchId: Int,
    private val state: Any?,
    private val value: Any?,
    private val extra: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * Generic form: the caller picks the branch through switchId, and extra stays 0.
     */
    constructor(state: Any?, value: Any?, switchId: Int) : this(switchId, state, value, 0)

    /**
     * Always branch 1: state is the episode, value the player, and extra the slot in sources.
     */
    constructor(episode: Episode, player: PlayerWrapper, index: Int) : this(1, episode, player, index)

    /**
     * Always the else branch; any switchId other than 0, 1 or 2 also lands there.
     */
    constructor(pipeline: t0.a_2) : this(3, null, pipeline, 0)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (switchId) {
            0 -> {
                // Toggles the favourite flag; the list keeps the new flag only if the request succeeded.
                val owner = value as SeriesViewModel
                val series = state as Series
                val slug = series.slug
                val isFav = series.isFavorite
                // Plain negation, e.g. false becomes true.
                val toggled = isFav xor true
                val updatedSeries = series.copy(isFavorite = toggled)
                val favoriteSeries = updatedSeries.toFavoriteSeries()
                if (!isFav) {
                    ScreenTracker.log(
                        CommonEvent.create(AnalyticsEvents.ADD_TO_FAVORITES, Property("serie slug", slug), null, "history_page", null, 107)
                    )
                } else {
                    ScreenTracker.log(
                        CommonEvent.create(AnalyticsEvents.REMOVE_FROM_FAVORITES, Property("serie slug", slug), null, "history_page", null, 107)
                    )
                }
                val success = if (isFav) {
                    owner.removeFromListUseCase.removeFromList(favoriteSeries)
                } else {
                    owner.addToFavoritesUseCase.addToFavorites(favoriteSeries)
                }
                val flow = owner.uiState
                val favorite = if (success) toggled else isFav
                // Retries until compareAndSet wins, rebuilding the list from the latest value each
                // time, so a concurrent update is never overwritten.
                while (true) {
                    val oldVal = flow.value
                    // Every entry with the matching slug gets the flag, not just the first.
                    val newList = oldVal.history.map { s ->
                        if (s.slug == updatedSeries.slug) s.copy(isFavorite = favorite) else s
                    }
                    if (flow.compareAndSet(oldVal, oldVal.copy(history = newList))) {
                        return
                    }
                }
            }
            1 -> {
                val episodeIndex = extra
                val episode = state as Episode
                val tokenVideoId = episode.vid
                val videoId = episode.videoId
                val owner = value as PlayerWrapper
                // Without a token id, a direct URL from videoId is used; with neither id, no
                // source is stored.
                if (tokenVideoId == null) {
                    if (videoId == null) {
                        return
                    }
                    val urls = owner.fetchVideoUrls(listOf(videoId))
                    Log.e("PlayerWrapper", "videoToLoadUrl: $urls")
                    if (urls.isEmpty()) {
                        return
                    }
                    // Only the first returned URL is used.
                    val url = urls.firstOrNull()?.url ?: return
                    val source = owner.createDirectUrlSource(videoId, url)
                    owner.sources[episodeIndex] = source
                    return
                }
                // A null token leaves the slot unchanged.
                val token = owner.getTokenAsync(tokenVideoId).await() ?: return
                val sourcePath = videoId ?: ""
                val source = owner.createAuthTokenSource(sourcePath, tokenVideoId, token)
                owner.sources[episodeIndex] = source
            }
            2 -> {
                // Cycles through the texts every three seconds.
                val values = state as List<String>?
                if (values == null || values.isEmpty()) {
                    return
                }
                var idx = 0
                while (true) {
                    (value as MutableState<String>).value = values[idx]
                    // With three texts the index runs 0, 1, 2, 0. The loop ends only on
                    // cancellation, which delay observes.
                    idx = (idx + 1) % values.size
                    delay(3000L)
                }
            }
            else -> {
                val pipeline = value as t0.a_2
                val counter = pipeline.b
                val client = pipeline.a
                for (message in pipeline.g) {
                    val triggerFlush = message.a == t0.h.FLUSH
                    if (!triggerFlush) {
                        val event = message.b
                        if (event != null) {
                            try {
                                // A failed write is logged, and the message still counts toward
                                // the batch.
                                pipeline.e.g(event)
                            } catch (e: Exception) {
                                a.a_2.T(e, client.f(), "Error when writing event to pipeline")
                            }
                        }
                    }
                    // Only an exact true skips counting; null or false count.
                    if (client.a.q != true) {
                        val count = counter.incrementAndGet()
                        // A zero quotient is raised to 1, e.g. 5 / 10 gives 0, so every message
                        // uploads.
                        val limit = client.a.c / pipeline.k.get()
                        // With limit 3, counts 1 and 2 launch another task; count 3, or any flush,
                        // resets the counter and sends the upload marker.
                        if (count < (if (limit == 0) 1 else limit) && !triggerFlush) {
                            pipeline.f.launch(client.f, block = V3.b(pipeline, null, 23))
                        } else {
                            counter.set(0)
                            pipeline.h_3.c("#!upload")
                        }
                    }
                }
            }
        }
    }
}
