/*
 * Builds and holds the state of a screen for downloading a series' episodes. Route arguments and
 * the stored dubbing language are read once at construction, then five coroutines load the series,
 * watch downloads, follow the CDN address, watch the subtitle language and follow localization
 * changes, each writing into the single stateFlow. onEvent sends download clicks to
 * EpisodeEventCoroutine, which reads and updates this view model's public fields, and sends
 * retries back into the series load. One-off messages such as toasts and storage warnings go out
 * through eventChannel rather than the state.
 */
package app.episodes.download

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import app.billing.PaywallTimeStore
import app.download2.DownloadRepository
import app.model2.VideoQuality
import app.billing.RequestDispatcher
import app.billing.SyncRepositoryTask
import app.mapper.SeriesDetailMapper
import app.model2.SuccessResult
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import app.model.SeriesDetail as SeriesResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class EpisodeDownloadViewModel(
    savedStateHandle: SavedStateHandle,
    private val localization: AresXLocalization,
    val getSeriesDetailUseCase: SyncRepositoryTask,
    val getEpisodeTokenUseCase: RequestDispatcher,
    val getCdnUrlUseCase: PaywallTimeStore,
    val getDefaultSubtitleLang: PaywallTimeStore,
    val downloadRepository: DownloadRepository,
    val aresXDataStore: AresXDataStore,
    val aresXUtils: AresXUtils,
    val context: Context
) : ViewModel() {

    /**
     * Filled in init from the navigation route and fixed for the life of the view model.
     */
    val seriesSlug: String
    val seriesTitle: String
    val seriesHash: String
    val lazyLanguage by lazy { aresXUtils.getLanguage() }
    val language: String

    // Current dubbing language selected by user (null = no dubbing / original)
    val dubbingLang: String?

    // The CDN address the remote config stored; syncCdn keeps it current.
    val cdnUrl = MutableStateFlow("")

    /**
     * Every write goes through update, which swaps in a copy atomically, so the five background
     * coroutines and the download handler can change different fields without losing each other's
     * changes.
     */
    val stateFlow: MutableStateFlow<EpisodeDownloadState>

    /**
     * The read-only view of stateFlow that the screen collects.
     */
    val uiStateFlow: StateFlow<EpisodeDownloadState>

    /**
     * Created with no replay and no buffer: an event emitted while nothing collects is dropped,
     * and with collectors present emit suspends until they have taken it.
     */
    val eventChannel: MutableSharedFlow<Any>

    val eventFlow: SharedFlow<Any>

    // The name the localization collector (app.profile.StateCollector kind 7) updates the state by.
    val _uiState get() = stateFlow

    init {
        // Decodes the EpisodeDownload route arguments that navigation stored in the saved state.
        val params = savedStateHandle.toRoute<EpisodeDownload>()
        seriesSlug = params.seriesSlug
        seriesTitle = params.seriesTitle
        seriesHash = params.seriesHash
        // A missing or unknown quality name falls back to HIGH; for example a name that matches no
        // VideoQuality constant makes valueOf throw, runCatching turns that into null, and the
        // elvis picks HIGH.
        val initialQuality = params.currentQualityName?.let {
            runCatching { VideoQuality.valueOf(it) }.getOrNull()
        } ?: VideoQuality.HIGH
        language = aresXUtils.getLanguage()
        // A blank stored value becomes null, which the state treats as the original audio.
        dubbingLang = aresXDataStore.getSyncData("dubbing-lang", "")
            .takeIf { it.isNotBlank() }

        // Starts in loading with empty lists, so the screen shows progress until fetchSeries ends.
        stateFlow = MutableStateFlow(
            EpisodeDownloadState(
                localization = EpisodeDownloadLocalization(localization.staticKeysSync),
                isLoading = true,
                seriesTitle = seriesTitle,
                seasons = emptyList(),
                allEpisodes = emptyList(),
                downloadedEpisodes = emptyMap(),
                activeDownloads = emptyMap(),
                isSeason = false,
                error = null,
                initialQuality = initialQuality,
                seriesThumbnail = null,
                dubbingLanguage = dubbingLang,
                subtitleLanguage = null,
            )
        )
        uiStateFlow = stateFlow.asStateFlow()
        eventChannel = MutableSharedFlow()
        eventFlow = eventChannel.asSharedFlow()

        // Launched only after every field above is assigned, because each job reads stateFlow or
        // the series fields; all five are cancelled when viewModelScope is.
        viewModelScope.launch { fetchSeries(localization) }
        viewModelScope.launch { observeDownloads() }
        viewModelScope.launch { syncCdn() }
        viewModelScope.launch { checkSubtitleLanguageChange() }
        viewModelScope.launch { observeBuildingLanguageChange() }
    }

    // ─── Public API ─────────────────────────────────────────────────────────

    fun onEvent(event: ActionHandler) {
        // Each DownloadClicked gets its own EpisodeEventCoroutine in its own coroutine, so two
        // quick clicks run their downloads concurrently.
        when (event) {
            is DownloadClicked ->
                viewModelScope.launch {
                    EpisodeEventCoroutine(
                        this@EpisodeDownloadViewModel,
                        event
                    ).runDownload()
                }

            PurchaseEventNone -> viewModelScope.launch { retryLoad() }
        }
    }

    // ─── Background jobs ────────────────────────────────────────────────────

    /**
     * Loads the series' seasons and published episodes; a failed request or an empty answer ends
     * loading with an error the screen offers to retry.
     */
    private suspend fun fetchSeries(localization: AresXLocalization) {
        // Clears any earlier error and refreshes the texts, so a retry starts from a clean loading
        // state.
        stateFlow.update {
            it.copy(isLoading = true, error = null, localization = EpisodeDownloadLocalization(localization.staticKeysSync))
        }
        val result = getSeriesDetailUseCase.getSeriesDetail(seriesSlug)
        val response = (result as? SuccessResult)?.value as SeriesResponse?
        if (result !is SuccessResult || response == null) {
            // A success with no value reports "Series not found"; any other result reports
            // "Unknown error".
            stateFlow.update { it.copy(isLoading = false, error = if (result is SuccessResult) "Series not found" else "Unknown error") }
            return
        }
        // Maps the raw response using the route title and the app language read at construction.
        val detail = SeriesDetailMapper.toSeriesDetail(response, seriesTitle, language)
        stateFlow.update {
            it.copy(
                isLoading = false,
                seasons = detail.seasons,
                allEpisodes = detail.allPublishedEpisodes,
                isSeason = detail.isSeason,
                seriesThumbnail = detail.thumbnail,
            )
        }
    }

    // The progress of running downloads and the episodes of this series already stored.
    private suspend fun observeDownloads() = coroutineScope {
        // The first collector runs in a child coroutine and the second in this one, so both run
        // side by side, and coroutineScope returns only after both end.
        launch { DownloadStateCollector(1, this@EpisodeDownloadViewModel).invoke() }
        DownloadStateCollector(2, this@EpisodeDownloadViewModel).invoke()
    }

    private suspend fun syncCdn() {
        // Suspends for as long as the flow emits, and each new address replaces the last one that
        // token requests read.
        getCdnUrlUseCase().collect { cdnUrl.value = it }
    }

    private suspend fun checkSubtitleLanguageChange() = DownloadStateCollector(0, this).invoke()

    // The texts follow the app language as the localization store changes it.
    private suspend fun observeBuildingLanguageChange() {
        // Each new key set rebuilds the whole localization object in the state.
        localization.staticKeys.collect { keys ->
            stateFlow.update { it.copy(localization = EpisodeDownloadLocalization(keys)) }
        }
    }

    /**
     * Reruns the full load with the injected localization, which resets loading and error first.
     */
    private suspend fun retryLoad() = fetchSeries(localization)
}
