/*
 * Decides what happens when the player settles on an episode. suggestionCounterCoroutine runs for
 * a page: it launches a task with the series model, counts non-teaser episodes and records the
 * page. Non-subscribers are then handed to suggestionCoroutine in a new coroutine. Subscribers
 * only get the coming-soon paywall on unpublished seasons. suggestionCoroutine reloads or shows
 * coming-soon for unlocked episodes. For locked ones it pauses playback and either checks access
 * or launches shortenCoroutine.
 */
package app.player

import abbasi.android.filelogger.FileLogger
import androidx.lifecycle.viewModelScope
import app.mapper.FeatureChecker
import app.model3.SeriesEpisode
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal suspend fun PlayerViewModel.suggestionCoroutine(episode: SeriesEpisode, page: Int) {
    // Early exit if episode is available
    if (!episode.locked) {
        val season = uiState.value.findItemById(page)
        // A page with no matching season counts as published.
        if (season == null || season.isPublished) {
            closePayWall()
            handleEvent(ReloadEvent)
        } else {
            uiEffects.emit(SuggestionEvent)
            uiState.update { it.copy(paywall = PaywallType.ComingSoon) }
        }
        return
    }
    uiState.update { it.copy(isLoading = true) }
    player.setPlaying(false)
    // When buying is possible, access is checked directly and the shorten flow is skipped.
    if (canBuyEpisode.canBuyEpisode(series?.seriesEpisodeInfo)) {
        checkVideoCanOpen(episode)
        uiState.update { it.copy(isLoading = false) }
        return
    }
    delay(300)
    // Launched separately, so the loading flag below clears without waiting for it.
    viewModelScope.launch { shortenCoroutine(this@suggestionCoroutine, episode) }
    uiState.update { it.copy(isLoading = false) }
}

internal suspend fun PlayerViewModel.suggestionCounterCoroutine(episode: SeriesEpisode, page: Int) {
    // Increment episode counter for SuggestionV2 (unless it's a teaser)
    val currentSeries = series
    if (currentSeries != null) {
        val model = FeatureChecker.toSeriesDetail(currentSeries, uiState.value.episodeList, language)
        viewModelScope.launch { playerSuspendLambda(model) }
    }
    if (episode.type != "teaser") {
        localDataSource.incrementEpisodeCounter()
        val newCounter = localDataSource.getSuggestionEpisodeCounter()
        FileLogger.d("PlayerViewModel", "SuggestionV2 episodeCounter incremented to $newCounter (page=$page)")
    }

    // The page is pushed to history before it becomes currentPage.
    history.push(page)
    currentPage = page

    // A missing profile counts as not subscribed and takes the suggestion path.
    val shouldHandleComingSoon = uiState.value.profile?.isSubscribe != true
    if (shouldHandleComingSoon) {
        viewModelScope.launch { suggestionCoroutine(episode, page) }
        return
    }

    val season = uiState.value.findItemById(page)
    if (season == null || season.isPublished) {
        return
    }

    uiEffects.emit(SuggestionEvent)
    uiState.update { it.copy(paywall = PaywallType.ComingSoon) }
}
