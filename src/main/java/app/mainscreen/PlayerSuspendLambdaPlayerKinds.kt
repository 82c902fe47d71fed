package app.mainscreen

import T9.u
import abbasi.android.filelogger.FileLogger
import android.util.Log
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.lifecycle.viewModelScope
import app.analytics.events.ScreenTracker as AnalyticsTracker
import app.analytics.events.SuggestionV2WatchNowClicked
import app.analytics.events.WatchSeries
import app.billing.NoSubscription
import app.billing.RestoreSuccess
import app.billing.UserPrefsRepository
import app.billing.UserStatusUseCase
import app.events.EventBus
import app.events.EventMessage2
import favorites.ui.FavoritesViewModel
import app.favorites.ui.MappedFlow
import app.localdata.EventEntity
import app.model.PurchaseResult
import app.model.PurchaseSuccess
import app.model2.AnalyticsEvents
import app.model2.EpisodeSubtitle
import app.model2.SuccessResult
import app.model2.Suggestion
import app.model2.VideoUrl
import app.model3.Episode
import app.model3.InAppNotification
import app.model3.SeriesDetail
import app.model3.SeriesItem
import app.paywall.ClosePaywallEvent
import app.paywall.PaywallSheetViewModel
import app.paywall.SharedPayWallViewModel
import app.paywall3.OnPurchaseSuccessful
import app.paywall3.PayWallProduct
import app.player.ClosePlayerEvent
import app.player.EpisodeFinishedAction
import app.player.ForwardEventAction
import app.player.ForwardedEvent
import app.player.GoToEpisode
import app.player.GoToSeriesAction
import app.player.PlayerViewModel
import app.player.PlayerWrapper
import app.player.ScrollToPageAction
import app.player.ScrollToPageEvent
import app.player.SetPageDirectlyAction
import app.player.SuggestionContent
import app.player.SuggestionPageV2State
import app.player.SuggestionWatchNowClickedAction
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import dev.shorten.App
import java.util.Locale
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Kinds 0, 3 and 13–27 of [PlayerSuspendLambda], moved aside unchanged: their bodies were written
 * for other versions of MainViewModel, App and PlayerViewModel, and nothing creates them.
 */
class PlayerSuspendLambdaPlayerKinds(val caseId: Int, var arg1: Any?, val arg2: Any?) {

    private suspend fun `loadStaticKeys`(locale: AresXLocalization, mainViewModel: MainViewModel): Any? =
        locale.getStaticKeys().collect { mainViewModel.onStaticKeys(it) }

    private suspend fun `seedTokens`(app: App, token: String): Any? {
        // Seeding runs on the IO dispatcher, and the body resumes only after it finishes.
        withContext(Dispatchers.IO) { app.seed(token) }
        return Unit
    }

    private suspend fun `logWatchEvent`(range: ScrollToPageAction, viewModel: PlayerViewModel): Any? {
        val from = range.currentPage
        val to = range.pageCount
        // A next page must exist. With currentPage 4 and pageCount 5 the check 4 + 1 < 5 fails and
        // nothing is emitted.
        if (from != to && from + 1 < to) {
            viewModel.events.emit(ScrollToPageEvent(from + 1))
            viewModel.onAction(SetPageDirectlyAction)
        }
        return Unit
    }

    private suspend fun `refreshEpisodeState`(action: EpisodeFinishedAction, viewModel: PlayerViewModel): Any? {
        val episodeToWatchIndex = action.episodeIndex
        val videoViewState = viewModel.uiState.value
        val isAuto = action.isAuto
        val halfPassed = action.halfPassed
        val episodeToWatch = videoViewState.seriesDetail?.episodes?.getOrNull(episodeToWatchIndex)
        if (episodeToWatch == null) {
            androidx.appcompat.graphics.drawable.a_2.z(
                episodeToWatchIndex,
                "Cannot log watch event: episode not found for index ",
                "PlayerViewModel"
            )
        } else {
            // Seasons are reported from 1: seasonIndex 0 is sent as 1, and an episode with no
            // season is also sent as 1.
            val season = (videoViewState.seasonFor(episodeToWatchIndex)?.seasonIndex ?: 0) + 1
            val args = videoViewState.args
            AnalyticsTracker.track(
                WatchSeries(
                    halfPassed,
                    args.seriesId,
                    episodeToWatchIndex,
                    videoViewState.seriesEpisodeCount,
                    season,
                    isAuto,
                    args.source ?: "",
                    args.sourceSection ?: ""
                )
            )
            Log.d(
                "PlayerViewModel",
                "Episode watch event logged: episode=$episodeToWatchIndex, auto=$isAuto, halfPassed=$halfPassed, season=$season"
            )
        }
        // Episodes opened from downloads close the player instead of moving on
        if (viewModel.uiState.value.args.source == "downloads") {
            viewModel.events.emit(ClosePlayerEvent)
            return Unit
        }
        val current = action.episodeIndex
        val count = action.episodeCount
        // With episodeIndex 2 and episodeCount 5 this goes to episode 3. At index 4 nothing comes
        // next, so the series counts as finished.
        if (current != count && current + 1 < count) {
            viewModel.events.emit(GoToEpisode(current + 1))
            viewModel.onAction(SetPageDirectlyAction)
        } else {
            // This is launched, not awaited, so this body returns before onSeriesFinished
            // completes.
            viewModel.viewModelScope.launch { viewModel.onSeriesFinished() }
        }
        return Unit
    }

    private suspend fun `loadSuggestionConsumable`(viewModel: PlayerViewModel): Any? {
        try {
            val suggestionOffering = viewModel.payWallConfigRepository.getConfig("suggestion")
            if (suggestionOffering == null) {
                FileLogger.w("PlayerViewModel", "No paywall config found for 'suggestion'")
                return Unit
            }
            val config = suggestionOffering.config
            // Only the first consumable product of the "suggestion" config is offered.
            val suggestionProduct = config.consumableProducts.firstOrNull() as PayWallProduct?
            if (suggestionProduct == null) {
                FileLogger.w("PlayerViewModel", "No consumable products in 'suggestion' config")
                return Unit
            }
            val productsSource = viewModel.payWallProductsSource
            // loadProducts runs once. A null result ends the body with the state unchanged, the
            // same as every other missing step below.
            val products = flow { emit(productsSource.loadProducts(config)) }.firstOrNull()
            if (products == null) {
                FileLogger.w("PlayerViewModel", "Failed to get products from PayWallProductsSource")
                return Unit
            }
            val matching = products.packages.firstOrNull {
                (it.product as PayWallProduct).code == suggestionProduct.code
            }
            if (matching == null) {
                FileLogger.w("PlayerViewModel", "No matching StoreProduct for code: " + suggestionProduct.code)
                return Unit
            }
            val storeProduct = matching.storeProduct
            if (storeProduct == null) {
                FileLogger.w("PlayerViewModel", "StoreProduct is null for code: " + suggestionProduct.code)
                return Unit
            }
            // The shown amount includes the bonus, e.g. 100 coins plus 20 bonus coins gives 120.
            val coins = suggestionProduct.coins + suggestionProduct.bonusCoins
            viewModel.uiState.update { it.copy(suggestionProduct = storeProduct, suggestionCoins = coins) }
        } catch (e: Exception) {
            // Every failure in the chain is logged here and the suggestion product stays as it
            // was.
            FileLogger.e("PlayerViewModel", "Failed to load suggestion consumable product: ${e.message}", e)
        }
        return Unit
    }

    private suspend fun `onPurchaseSuccess`(viewModel: PlayerViewModel, success: OnPurchaseSuccessful): Any? {
        val state = viewModel.uiState
        try {
            FileLogger.d("PlayerViewModel", "Immediately hiding paywall UI")
            state.update {
                FileLogger.d("PlayerViewModel", "State update: payWallInfo changing from ${it.payWallInfo} to null")
                it.copy(payWallInfo = null, isProcessingPurchase = true)
            }
            // payWallInfo is already cleared and isProcessingPurchase is set before this pause, so
            // the paywall hides before the episode is handled.
            delay(150L)
            val paidEpisode = success.paidEpisode as? Episode
            if (paidEpisode != null) {
                val number = paidEpisode.number
                FileLogger.d("PlayerViewModel", "Processing purchase for episode: #$number, hash: ${paidEpisode.hash}")
                FileLogger.d("PlayerViewModel", "onPurchaseSuccess called for episode: #$number")
                // This is launched, not awaited, so isProcessingPurchase turns false before
                // viewModel.onPurchaseSuccess finishes.
                viewModel.viewModelScope.launch { viewModel.onPurchaseSuccess(paidEpisode) }
                state.update { it.copy(isProcessingPurchase = false) }
                FileLogger.i("PlayerViewModel", "OnPurchaseSuccessful processing completed successfully")
                return Unit
            }
            // A null paidEpisode, or one that is not an Episode, still leaves the paywall closed
            // and refreshes access instead.
            FileLogger.e("PlayerViewModel", "paidEpisode is NULL, but paywall is closed anyway")
            state.update { it.copy(isProcessingPurchase = false) }
            viewModel.refreshAccess()
            return Unit
        } catch (e: Exception) {
            FileLogger.e("PlayerViewModel", "Error in OnPurchaseSuccessful: ${e.message}", e)
            // On any failure both the paywall and the processing flag are cleared, so the screen
            // is not left waiting.
            state.update { it.copy(payWallInfo = null, isProcessingPurchase = false) }
            viewModel.refreshAccess()
        }
        return Unit
    }

    private suspend fun `emitPurchaseResult`(viewModel: PlayerViewModel, event: ForwardEventAction): Any? {
        viewModel.events.emit(ForwardedEvent(com.facebook.appevents.j.y(event.payload)))
        return Unit
    }

    private suspend fun `hideSuggestionChannel`(viewModel: PlayerViewModel, suggestion: Suggestion): Any? {
        val status = viewModel.fetchSuggestionStatus(suggestion)
        viewModel.applySuggestionStatus(suggestion.id, status)
        // The suggestion content is rebuilt from suggestionItems after the status is applied, so
        // it shows the new status.
        viewModel.uiState.update { it.copy(suggestionContent = SuggestionContent(viewModel.suggestionItems)) }
        return Unit
    }

    private suspend fun `emitSuggestionLoad`(viewModel: PlayerViewModel, event: GoToSeriesAction): Any? {
        viewModel.openSeries(event.suggestion)
        return Unit
    }

    private suspend fun `watchSuggestion`(viewModel: PlayerViewModel, event: SuggestionWatchNowClickedAction): Any? {
        // The controller is turned off and the episode counter reset to 0 before the new series
        // opens.
        viewModel.suggestionController.setActive(false)
        AnalyticsTracker.track(SuggestionV2WatchNowClicked(viewModel.currentSeries.id, event.suggestion.id, event.origin))
        viewModel.suggestionRepository.dataStore.putData("suggestion_v2_episode_counter", 0)
        viewModel.openSeries(event.suggestion)
        viewModel.uiState.update {
            it.copy(isSuggestionVisible = false, suggestionPage = SuggestionPageV2State.WatchNow)
        }
        return Unit
    }

    private suspend fun `loadSuggestionsStep`(viewModel: PlayerViewModel, subtitles: Iterable<*>): Any? {
        val savedLanguage = viewModel.subtitleSettings.store.getLanguage()
        // If no subtitle matches the saved language, the selection is cleared.
        val subtitle = subtitles.firstOrNull { (it as EpisodeSubtitle).languageCode == savedLanguage } as EpisodeSubtitle?
        viewModel.uiState.update { it.copy(selectedSubtitleId = subtitle?.trackId) }
        return Unit
    }

    private suspend fun `hasTeaserPlayback`(series: SeriesDetail, viewModel: PlayerViewModel): Any? {
        val episodes = series.episodes
        val state = viewModel.uiState
        // On a first watch the teaser's subtitle in the device language wins, then English, else
        // the selection is cleared.
        if (series.watchedEpisodeCount == 0) {
            // Take the teaser's subtitle in the device language, else the English one
            val teaser = episodes.firstOrNull { it.type == "teaser" }
            val deviceSubtitle = teaser?.subtitles?.firstOrNull {
                // The device language is upper-cased with Locale.ROOT so it compares against codes
                // such as "EN" the same way on any device locale.
                it.languageCode == viewModel.localization.getDeviceLanguage().uppercase(Locale.ROOT)
            }
            var subtitle = teaser?.subtitles?.firstOrNull { it.languageCode == "EN" }
            if (deviceSubtitle != null) {
                subtitle = deviceSubtitle
            }
            state.update { it.copy(selectedSubtitleId = subtitle?.trackId) }
            return Unit
        }
        val savedLanguage = viewModel.subtitleSettings.store.getLanguage()
        if (savedLanguage != null) {
            // The saved language is searched across the subtitles of all episodes, and the first
            // match in episode order is used.
            val subtitle = episodes.flatMap { it.subtitles }.firstOrNull { it.languageCode == savedLanguage }
            state.update { it.copy(selectedSubtitleId = subtitle?.trackId) }
        } else {
            // Without a saved language no subtitle is selected.
            state.update { it.copy(selectedSubtitleId = null) }
        }
        return Unit
    }

    private suspend fun `fetchVideoUrlFor`(holder: Deferred<*>, videoId: String): Any? {
        val result = holder.await()
        // A failed result, or no entry with this videoId, gives null.
        if (result is SuccessResult<*>) {
            val videoUrl = (result.data as Iterable<*>).firstOrNull { (it as VideoUrl).videoId == videoId } as VideoUrl?
            return videoUrl?.url
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun `fetchMissingTokens`(wrapper: PlayerWrapper, ids: ArrayList<*>): Any? {
        // The repository result is returned unchanged. The element type of ids is not checked by
        // this cast.
        return wrapper.seriesRepository.getVideoUrls(ids as List<String>, wrapper.seriesId)
    }

    private suspend fun `findFirstVideoUrl`(wrapper: PlayerWrapper, videoId: String): Any? {
        val result = wrapper.seriesRepository.getVideoUrls(listOf(videoId), wrapper.seriesId)
        if (result is SuccessResult<*>) {
            // Only one id is requested, so the first entry is used without matching its videoId.
            val videoUrl = (result.data as List<*>).firstOrNull() as VideoUrl?
            if (videoUrl != null) {
                return videoUrl.url
            }
        }
        return null
    }

    private suspend fun `awaitEmission`(scope: S9.s, flow: U9.e_2): Any? {
        flow.f(scope)
        return Unit
    }

    private suspend fun `deliverEvent`(collector: FlowCollector<Any?>, flow: U9.f_2): Any? {
        flow.j(collector)
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun invokeSuspend(): Any? {
        return when (caseId) {
            0 -> {
                `loadStaticKeys`(arg1 as AresXLocalization, arg2 as MainViewModel)
            }
            3 -> {
                `seedTokens`(arg1 as App, arg2 as String)
            }
            13 -> {
                `logWatchEvent`(arg1 as ScrollToPageAction, arg2 as PlayerViewModel)
            }
            14 -> {
                // The order is swapped here: arg2 holds the EpisodeFinishedAction and arg1 holds
                // the PlayerViewModel.
                `refreshEpisodeState`(arg2 as EpisodeFinishedAction, arg1 as PlayerViewModel)
            }
            15 -> {
                `loadSuggestionConsumable`(arg2 as PlayerViewModel)
            }
            16 -> {
                `onPurchaseSuccess`(arg1 as PlayerViewModel, arg2 as OnPurchaseSuccessful)
            }
            17 -> {
                `emitPurchaseResult`(arg1 as PlayerViewModel, arg2 as ForwardEventAction)
            }
            18 -> {
                `hideSuggestionChannel`(arg1 as PlayerViewModel, arg2 as Suggestion)
            }
            19 -> {
                `emitSuggestionLoad`(arg1 as PlayerViewModel, arg2 as GoToSeriesAction)
            }
            20 -> {
                `watchSuggestion`(arg1 as PlayerViewModel, arg2 as SuggestionWatchNowClickedAction)
            }
            21 -> {
                `loadSuggestionsStep`(arg1 as PlayerViewModel, arg2 as Iterable<*>)
            }
            22 -> {
                `hasTeaserPlayback`(arg1 as SeriesDetail, arg2 as PlayerViewModel)
            }
            23 -> {
                `fetchVideoUrlFor`(arg1 as Deferred<*>, arg2 as String)
            }
            24 -> {
                `fetchMissingTokens`(arg1 as PlayerWrapper, arg2 as ArrayList<*>)
            }
            25 -> {
                `findFirstVideoUrl`(arg1 as PlayerWrapper, arg2 as String)
            }
            26 -> {
                `awaitEmission`(arg1 as S9.s, arg2 as U9.e_2)
            }
            27 -> {
                `deliverEvent`(arg1 as FlowCollector<Any?>, arg2 as U9.f_2)
            }
            else -> Unit
        }
    }
}
