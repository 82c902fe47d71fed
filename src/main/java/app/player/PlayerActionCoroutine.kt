/*
 * Private suspend helpers for the player screen, each run on its own and sharing no state with the
 * others. They auto-advance a pager, map OTP verification errors onto view-model state, and
 * resolve a playable source into the wrapper's `sources` map. They also fan several flows into one
 * channel, drive a frame-by-frame animation loop, close the dubbing sheet, and apply a dubbing
 * choice. Several helpers update `StateFlow`-style state through `compareAndSet` retry loops, so
 * concurrent writers never overwrite each other's changes.
 */
package app.player

import android.util.Log
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.withInfiniteAnimationFrameNanos
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.monotonicFrameClock
import app.analytics.events.DubbingChoose
import app.analytics.events.ScreenTracker
import app.animation.FrameAnimatable
import app.animation.StopBehavior
import app.billing2.OtpVerified
import app.billing2.OtpViewModel
import app.mapper.toEpisodeInfo
import app.model.ApiError
import app.model.Dubbing
import app.model3.SeriesEpisode
import data.model.request.DubbingLanguageRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.coroutineContext

/**
 * Waits five seconds, then animates to the next page, taking 2000 ms when the other pager sits on
 * page `Int.MAX_VALUE - 1` and 1400 ms otherwise. For example, page 7 moves to page 8.
 */
private suspend fun autoScrollPager(
    pagerState: PagerState,
    otherPagerState: PagerState,
    currentPage: MutableState<Int>
) {
    delay(5000L)
    // Wraps around to the first page once the last possible page is reached
    var nextPage = 0
    // Guards the `+ 1` against overflow: at page `Int.MAX_VALUE - 1` the target stays 0.
    if (pagerState.currentPage < Int.MAX_VALUE - 1) {
        nextPage = pagerState.currentPage + 1
    }
    val spec = tween<Float>(
        durationMillis = if (otherPagerState.currentPage == Int.MAX_VALUE - 1) 2000 else 1400
    )
    pagerState.animateScrollToPage(nextPage, animationSpec = spec)
    // `animateScrollToPage` suspends until the scroll ends, so the mirrored page only changes
    // after the animation finishes.
    currentPage.value =
        nextPage
}

/**
 * A non-error response returns without touching state; an `ApiError` clears loading and then
 * branches on the detail code.
 */
private suspend fun verifyCode(
    viewModel: OtpViewModel,
    code: String,
    requestId: Int
) {
    val response = viewModel.otpRepository.service.verify(requestId, code)
    if (response !is ApiError) {
        return
    }
    val state = viewModel.state
    // Re-reads the state and retries whenever another writer changed it between the read and the
    // write.
    while (true) {
        val current = state.value
        if (state.compareAndSet(current, current.copy(isLoading = false))) break
    }
    // A null code, or one not listed here, only clears loading. Code 403000 refreshes the profile
    // for the current locale's language and then emits `OtpVerified`.
    when (response.error.detail?.code) {
        403000 -> {
            viewModel.profileUseCase.invoke(viewModel.locale.language)
            viewModel.events.emit(OtpVerified)
        }

        403007 -> while (true) {
            val current = state.value
            if (state.compareAndSet(
                    current,
                    current.copy(showError = true, errorMessage = state.value.texts.limitError)
                )
            ) break
        }

        403006 -> while (true) {
            val current = state.value
            if (state.compareAndSet(
                    current,
                    current.copy(showError = true, errorMessage = state.value.texts.invalidError)
                )
            ) break
        }

        403005 -> while (true) {
            val current = state.value
            if (state.compareAndSet(
                    current,
                    current.copy(showError = true, errorMessage = state.value.texts.expiredError)
                )
            ) break
        }
    }
}

/**
 * With no `vid`, a direct URL is fetched for the episode's `videoId`; otherwise a play-auth token
 * is fetched for `vid`. Any missing piece returns early and leaves slot `index` unchanged.
 */
private suspend fun loadSource(
    vid: String?,
    wrapper: PlayerWrapper,
    episode: SeriesEpisode,
    index: Int
) {
    val videoId = episode.videoId
    if (vid == null) {
        if (videoId == null) {
            return
        }
        val urls = wrapper.fetchVideoUrls(listOf(videoId))
        Log.e("PlayerWrapper", "videoToLoadUrl: $urls")
        if (urls.isEmpty()) {
            return
        }
        // Only the first returned URL is used.
        val url = urls.firstOrNull()?.url ?: return
        wrapper.sources[index] = PlayerWrapper.createDirectUrlSource(videoId, url)
        return
    }
    val token = wrapper.fetchPlayAuthTokenAsync(vid).await() ?: return
    wrapper.sources[index] = PlayerWrapper.createAuthTokenSource(videoId ?: "", vid, token)
}

/**
 * Forwards each value tagged with its flow's index. `activeCount` must start at the number of
 * collectors that share `channel`.
 */
private suspend fun <T> collectFlowAt(
    flows: Array<Flow<T>>,
    index: Int,
    activeCount: AtomicInteger,
    channel: SendChannel<IndexedValue<Any?>>
) {
    // `finally` also runs on cancellation or failure, so every collector decrements the count
    // exactly once.
    try {
        flows[index].collect { value -> channel.send(IndexedValue(index, value)) }
    } finally {
        // The last collector to finish closes the shared channel
        if (activeCount.decrementAndGet() == 0) {
            channel.close()
        }
    }
}

/**
 * Recomputes the iteration limit each frame. Under `FinishIteration`, once `parentJob` stops the
 * limit drops to `finalIteration`, so the animation can finish its current pass. The loop ends
 * when `onFrame` returns false.
 */
private suspend fun runFrameLoop(
    behavior: StopBehavior,
    parentJob: Job,
    finalIteration: Int,
    animatable: FrameAnimatable
) {
    do {
        val iterations = when (behavior) {
            StopBehavior.FinishIteration -> if (parentJob.isActive) Int.MAX_VALUE else finalIteration
            else -> Int.MAX_VALUE
        }
        // An unbounded run uses the infinite-animation frame API; a bounded run uses the context's
        // plain frame clock.
        val keepGoing = if (iterations == Int.MAX_VALUE) {
            withInfiniteAnimationFrameNanos { frameNanos -> animatable.onFrame(iterations, frameNanos) }
        } else {
            coroutineContext.monotonicFrameClock.withFrameNanos { frameNanos ->
                animatable.onFrame(iterations, frameNanos)
            }
        }
    } while (keepGoing)
}

private suspend fun closeDubbingSheet(
    sheetState: SheetState,
    onClose: (CloseDubbingBottomSheet) -> Unit,
    dubbing: Dubbing,
    index: Int
) {
    // `hide()` suspends until the sheet is hidden, so the close event is sent only afterwards.
    sheetState.hide()
    onClose(
        CloseDubbingBottomSheet(
            dubbing.code,
            index
        )
    )
}

/**
 * Logs the choice, resolves the `Dubbing`, saves the language, rebuilds playback for it, and
 * records the selection in UI state.
 */
private suspend fun trackDubbingSelection(
    player: PlayerViewModel,
    dubbingCode: String?,
    episodeIndex: Int
) {
    val seriesInfo = player.seriesInfo
    val uiState = player.uiState
    // Missing values fall back to season "1", an empty category and dubbing "en".
    ScreenTracker.logEvent(
        DubbingChoose(
            seriesInfo.serieSlug,
            uiState.value.episodeInfo?.duration.toString(),
            uiState.value.findSeason(player.selectedSeason)?.seasonId ?: "1",
            seriesInfo.category ?: "",
            dubbingCode?.lowercase() ?: "en"
        )
    )

    // Takes the first episode whose dubbing list contains the key, then the matching dubbing from
    // that episode; when nothing matches, `selected` stays null.
    val key: Any? = dubbingCode ?: uiState.value.selectedDubbing
    var selected: Dubbing? = null
    uiState.value.episodeInfo?.let { info ->
        val episode = info.episodes
            .firstOrNull { ep ->
                ep.dubbingList?.any { dubbing ->
                    dubbing.code == key
                } == true
            }
        selected = episode?.dubbingList?.firstOrNull { d ->
            d.code == key
        }
    }

    // A null selection saves "EN".
    player.languageRepository.u(DubbingLanguageRequest(selected?.code ?: "EN"))

    val response = player.seriesResponse
    // Playback is rebuilt only when a series response is cached; otherwise only the selection
    // below is stored.
    if (response != null) {
        val language = player.contentLanguage.value
        val wrapper = player.playerWrapper
        // Overrides `currentEpisodeIndex` so the rebuilt series resumes at the same episode.
        val episodeInfo = toEpisodeInfo(response, language, player.playerConfig)
            .copy(currentEpisodeIndex = episodeIndex)
        // Stop all engines and drop prepared sources before switching to the new dubbing
        wrapper.currentEngine?.stop()
        for (engine in wrapper.preloadEngines) {
            engine?.stop()
        }
        // A fresh map replaces the old one, so no source prepared for the previous dubbing is
        // reused.
        wrapper.sources = LinkedHashMap()
        wrapper.preloadedKeys.clear()
        wrapper.preloadQueue.clear()
        wrapper.setSeries(episodeInfo, selected)
        PlayerViewModel.updateEpisodeInfo(player, episodeInfo)
    }

    // The selection is recorded even when null, wrapped in `DubbingSelection`.
    while (true) {
        val current = uiState.value
        if (uiState.compareAndSet(current, current.copy(selectedDubbing = DubbingSelection(selected)))) break
    }
}
