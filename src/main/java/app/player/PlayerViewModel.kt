/*
 * Runs the episode player screen: it loads a series by slug, or in offline mode builds a
 * one-episode detail from the route arguments, and keeps all screen data in one MutableStateFlow
 * of PlayerUiState. Input enters through process, which passes PlayerEvent2 values to handle and
 * maps VideoEvents and control clicks onto PlayerEvents, so dispatch is where most state changes,
 * analytics and coroutines start. Unlocking runs through checkVideoCanOpen and setEpisodeUnlocked,
 * and paywall callbacks arrive through accept. Fields such as series, currentPage,
 * watchedDurationMs and suggestions are written by some handlers and read by later ones, so
 * onLeavingScreen does nothing before a fetch succeeds.
 */
package app.player

import abbasi.android.filelogger.FileLogger
import android.util.Log
import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.analytics.events.CommonEvent
import app.analytics.events.DownloadClicked
import app.analytics.events.DubbingClicked
import app.analytics.events.PaymentInitiatedEvent
import app.analytics.events.Player as PlayerInteraction
import app.analytics.events.PlayerAction as PlayerInteractionType
import app.analytics.events.PlayerShowed
import app.analytics.events.Property
import app.analytics.events.ScreenTracker
import app.analytics.events.SeasonTabClicked
import app.analytics.events.SubtitleClicked
import app.analytics.events.UnsuccessfulPaid
import app.analytics.events.WatchAdsClicked
import app.compose.DetailUiAction
import app.auth.AuthRepository
import data.model.request.AddEpisodeToHistoryRequest
import data.model.request.DubbingLanguageRequest
import network.safeApiCall
import app.billing.AdSettingStore
import app.billing.PaywallTimeStore
import app.billing.ProfileUseCase
import app.billing.RequestDispatcher
import app.billing.SyncRepositoryTask
import app.billing.UserPrefsRepository
import data.repository.UserRepository
import app.model3.InAppNotification
import app.model3.SeriesDetail
import app.model3.SeriesEpisode
import app.events.Analytics
import app.events.EventBusListener
import app.events.EventMessage
import app.events.EventsLocalization
import app.localdata.CacheRepository
import app.mapper.SeriesDetailMapper
import app.mapper.SuggestionMapper
import app.model.Dubbing
import app.model.SeriesImages
import app.model2.AnalyticsEvents
import app.model2.EpisodeSubtitle
import app.model2.ErrorResult
import app.model2.Series
import app.model2.SeriesEpisodeInfo
import app.model.SeriesDetail as SeriesResponse
import app.model2.SuccessResult
import app.model2.Suggestion
import app.model.SuggestionResponse
import app.paywall3.BackendPaywallManager
import app.paywall3.ClosedPayWall
import app.paywall3.OnPaywallDoNotShow
import app.paywall3.OnPurchaseSuccessful
import app.paywall3.Event as PayWallEvent
import app.paywall3.EventSink as PayWallEventListener
import app.paywall3.PayWallProductsSource
import app.paywall3.PaywallManager
import app.purchase.PurchaseConfirmation
import app.series.SeriesMapper
import app.ui.bridge.TypedWrapper
import com.facebook.appevents.AppEventsLogger
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.models.googleProduct
import com.ss.ttvideoengine.model.VideoRef
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import java.util.Stack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Several collaborators are injected under use-case names but reached through members such as
 * getSeriesDetail, payEpisode, addToFavorites or service. addToHistoryUseCase supplies the service
 * for both the history call and the dubbing-language call. The class listens to paywall events
 * through accept and to the app event bus through onMessage.
 */
class PlayerViewModel internal constructor(
    localization: AresXLocalization,
    savedStateHandle: SavedStateHandle,
    val utils: AresXUtils,
    val getSeriesDetailUseCase: SyncRepositoryTask,
    val dataStore: AresXDataStore,
    val addToFavoritesUseCase: RequestDispatcher,
    val removeFromListUseCase: SyncRepositoryTask,
    val eventsLocalization: EventsLocalization,
    val addToHistoryUseCase: AuthRepository,
    val gainCoinUseCase: AdSettingStore,
    val getProfileUseCase: ProfileUseCase,
    val updateCoinUseCase: ProfileUseCase,
    val payEpisodeUseCase: UserRepository,
    val canBuyEpisode: TypedWrapper,
    val dubbingLangUseCase: CacheRepository,
    val setDefaultSubtitleLang: PaywallTimeStore,
    val getDefaultSubtitleLang: PaywallTimeStore,
    val appEventsLogger: AppEventsLogger,
    val getSuggestionsUseCase: AuthRepository,
    internal val isPremiumUseCase: UserPrefsRepository,
    val reminderUseCase: RequestDispatcher,
    val removeCynoRenUseCase: SyncRepositoryTask,
    val localDataSource: CacheRepository,
    val backendPaywallManager: BackendPaywallManager,
    val payWallProductsSource: PayWallProductsSource,
    val purchaseConfirmation: PurchaseConfirmation,
    val player: PlayerWrapper
) : ViewModel(), PayWallEventListener, EventBusListener {
    /**
     * The raw response of the last successful detail fetch. It stays null until then and for the
     * whole offline mode, where no fetch runs. checkVideoCanOpen reads the coin price from it, and
     * onLeavingScreen returns at once while it is null and rewrites its episode part on each call.
     */
    var series: SeriesResponse? = null
    /**
     * The last playback position in milliseconds, set by ProgressChanged. checkSuggestionV2
     * compares it against 10000, and PageChanged and a portrait back press save it as the history
     * position.
     */
    var watchedDurationMs: Int = 0
    /**
     * The pager index of the episode in focus, set by OnPagerFocusChanged and EpisodeStarted.
     * Sheets, analytics and the swipe check read it, and it is 0 until the pager reports a page.
     */
    var currentPage: Int = 0
    var suggestionVisibleTimestamp: Long = 0

    /**
     * The navigation route decoded from the SavedStateHandle with an empty type map. It carries
     * the slug and optional episode number for the online path, and the offline path, subtitles
     * JSON and download fields for offline play.
     */
    val args: Player2 = savedStateHandle.toRoute<Player2>(typeMap = emptyMap())

    /**
     * Only the route fields and fixed defaults are set here. The detail, profile and premium flag
     * arrive later from the fetch and the observers started in init, so isPremium reads false
     * until the first emission.
     */
    val state = MutableStateFlow(
        PlayerUiState(
            localization = VideoLocalization(localization.staticKeysSync),
            param = args,
            isPremium = false,
            cdnUrl = "",
            defaultTitle = "",
            detail = null,
            dubbingPreparing = false,
            payWallInfo = null,
            profile = null,
            playSpeed = VideoSpeed("1.0x", 1.0),
            resolution = null,
            pageCount = 0,
            error = null,
            dubbingLanguage = null,
            showingSheet = null,
            showProgressLoading = false,
            adInfo = AdInfo2(),
            isFullScreen = false,
            suggestionEventsState = EmptyStateHolder.INSTANCE,
            downloadedEpisodes = emptySet(),
            overlay = null,
            subtitles = emptyList(),
            currentDuration = 0,
            playCount = 0,
            isOfflineMode = args.isOffline,
            offlineFilePath = args.offlinePath,
            hlsVideoId = args.downloadSource,
            playAuthToken = args.authToken,
            episodeTitle = args.episodeTitle,
            episodeImage = args.episodeImage,
            suggestionV2State = DefaultPlayerState.INSTANCE,
            suggestionConsumableProduct = null,
            suggestionConsumableCoinCount = 0
        )
    )
    /** The screen and its helpers read the state under this name. */
    val uiState get() = state
    /**
     * The season tab of the episode sheet, kept apart from the main state. It is synced to the
     * current page once at start and on EpisodesClicked, and SeasonTabSelected overrides it.
     */
    val seasonSelection = MutableStateFlow(SeasonSelection(null))
    /** The episode sheet's state (its season tab) under the name the screen reads. */
    val episodeState get() = seasonSelection
    /**
     * Carries OpenSeriesEffect when a suggested series has been loaded. A MutableSharedFlow built
     * with default arguments has no replay and no buffer, so an effect emitted while nobody
     * collects is dropped.
     */
    val effects = MutableSharedFlow<Any>()
    /** The player screen's one-off effects (PlayerPanels collects them); none are replayed. */
    val effectFlow = MutableSharedFlow<PlayerEffect>()
    val history: Stack<Any> = Stack<Any>()
    var suggestions: List<Suggestion> = emptyList()
    /**
     * Computed on first read, inside applySeriesDetail, and only then copied into
     * state.defaultTitle. The first toSeriesDetail call in init therefore passes the initial empty
     * title, while RetryClicked and later fetches pass the copied value.
     */
    val defaultTitle by lazy { utils.getLanguage() }
    /**
     * Read once at construction. It is passed to the detail mapper and is the second choice in
     * selectDubbing when no saved dubbing language matches.
     */
    val currentPreferredLanguage: String = utils.getLanguage()
    /**
     * Holds the one-shot refresh launched in init so that onCleared can cancel it.
     */
    var syncJob: Job? = null

    init {
        // Makes onMessage receive payment-success posts; onCleared removes the same subscription.
        Analytics.subscribe(Analytics.ON_PAYMENT_SUCCESS, this)
        // syncJob is still null at construction, so this branch always runs here. The flow emits
        // once and calls refreshSuggestionState, which changes nothing unless the suggestion
        // overlay is already showing.
        val job = syncJob
        if (job == null || !job.isActive) {
            syncJob = flow { emit(Unit) }
                .onEach { refreshSuggestionState() }
                .launchIn(viewModelScope)
        }
        // Premium opens the download sheet instead of its paywall.
        isPremiumUseCase.observeIsPremium()
            .onEach { premium -> state.update { it.copy(isPremium = premium) } }
            .launchIn(viewModelScope)
        // The profile gives the coin balance and the subscription that unlocks every episode.
        getProfileUseCase()
            .onEach { profile -> state.update { it.copy(profile = profile) } }
            .launchIn(viewModelScope)
        // episodeNumber is nullable, and Kotlin's toString on null gives the text "null", which is
        // what gets logged when the route names no episode.
        ScreenTracker.logEvent(
            PlayerShowed(args.slug, args.episodeNumber.toString(), args.sourceNavigation ?: "")
        )
        // Offline play needs both the flag and a non-blank path. A route with isOffline true but a
        // blank or missing path falls through to the online fetch by slug.
        val offlinePath = args.offlinePath
        if (args.isOffline && offlinePath != null && offlinePath.isNotBlank()) {
            Log.i("PlayerViewModel", "Offline mode: playing file $offlinePath")
            val subtitlesJson = args.subtitlesJson
            // The JSON is expected to be an array of objects with required "code" and "path" and
            // optional "language" (defaulting to the code) and "format" (defaulting to "vtt"). Ids
            // come from the array position plus one and are used for both id and subId. For
            // example, [{"code":"en","path":"/s/en.vtt"}] gives id 1, language "en", format "vtt".
            // One malformed entry throws, and the catch then drops every subtitle, not just that
            // entry.
            val offlineSubtitles: List<EpisodeSubtitle> =
                if (subtitlesJson != null && subtitlesJson.isNotBlank()) {
                    try {
                        val array = JSONArray(subtitlesJson)
                        (0 until array.length()).map { index ->
                            val json = array.getJSONObject(index)
                            val code = json.getString("code")
                            val path = json.getString("path")
                            val language = json.optString("language", code)
                            val format = json.optString("format", "vtt")
                            val id = index + 1
                            EpisodeSubtitle(id, code, language, path, format, id)
                        }
                    } catch (e: Exception) {
                        FileLogger.e("PlayerViewModel", "Failed to parse offline subtitles JSON: ${e.message}", e)
                        emptyList()
                    }
                } else {
                    emptyList()
                }
            // The episode keeps its subtitles both as a typed list and as a JSON object of the
            // form {"list":[...]}. Each entry carries id, code, language, url, format, sub_id and
            // language_id, with language_id written as a string copy of subId. With no subtitles
            // an empty JSONObject is stored.
            state.update { current ->
                val (subtitlesObject, subtitleList) = if (offlineSubtitles.isNotEmpty()) {
                    val array = JSONArray()
                    for (subtitle in offlineSubtitles) {
                        val json = JSONObject()
                        json.put("id", subtitle.id)
                        json.put("code", subtitle.code)
                        json.put("language", subtitle.language)
                        json.put("url", subtitle.url)
                        json.put("format", subtitle.format)
                        json.put("sub_id", subtitle.subId)
                        json.put("language_id", subtitle.subId.toString())
                        array.put(json)
                    }
                    JSONObject().put("list", array) to offlineSubtitles
                } else {
                    JSONObject() to emptyList()
                }
                val episodeHash = args.episodeHash
                // Builds the single episode the offline pager plays. A missing episode number
                // becomes 0 and a missing hash becomes "", and the downloaded source and duration
                // come straight from the route.
                val episode = SeriesEpisode(
                    null, args.downloadSource, args.episodeNumber ?: 0, "episode", args.duration, emptyList(),
                    false, false, false, subtitlesObject, subtitleList, args.thumbnail, episodeHash ?: "", 0
                )
                val slug = args.slug
                // The title falls back to the slug, and the episode count is at least 1, so a
                // route with episodeCount 0 still describes one episode. pageCount 1 lets the
                // pager show exactly this episode.
                current.copy(
                    detail = SeriesDetail(
                        args.title ?: slug, slug, if (args.episodeCount > 0) args.episodeCount else 1, 0,
                        listOf(episode), false, "", args.description ?: "", false, episodeHash ?: "", "offline",
                        args.thumbnail, args.image, null, null, args.seriesId, false, false, false, emptyList(),
                        0, 0, args.duration, false, 0, 0, 0, emptyList(), 0, null, null, null
                    ),
                    pageCount = 1,
                    error = null
                )
            }
            // The same parsed list also fills state.subtitles, in its own coroutine and only when
            // parsing yielded at least one entry.
            if (offlineSubtitles.isNotEmpty()) {
                viewModelScope.launch {
                    state.update { it.copy(subtitles = offlineSubtitles) }
                }
            }
        } else {
            // On success the raw response is kept in series, and applySeriesDetail maps and
            // publishes it. On failure nothing is written, detail stays null, and the screen waits
            // for RetryClicked, which repeats the same steps.
            viewModelScope.launch {
                val result = getSeriesDetailUseCase.getSeriesDetail(args.slug)
                if (result is SuccessResult) {
                    val response = result.value as SeriesResponse
                    series = response
                    applySeriesDetail(
                        SeriesDetailMapper.toSeriesDetail(response, state.value.defaultTitle, currentPreferredLanguage)
                    )
                }
            }
            viewModelScope.launch {
                // This waits for the first non-null seriesDetail, so the subtitle is restored only
                // after a fetch succeeds. If the first fetch fails, it stays suspended until
                // RetryClicked succeeds or the scope is cleared.
                val detail = state.map { it.detail }.filterNotNull().first()
                // A subtitle language chosen before is turned on again.
                val savedSubtitle = localDataSource.getSubtitleLanguage()
                // The saved code is matched against every episode's subtitles, and the first match
                // wins. Its subId becomes subtitleLanguage; with no match subtitleLanguage is left
                // as it was.
                detail.allPublishedEpisodes.flatMap { it.subtitles }.firstOrNull { it.code == savedSubtitle }
                    ?.let { subtitle -> state.update { it.copy(subtitleLanguage = subtitle.subId) } }
            }
            viewModelScope.launch {
                // The counter is read once here. EpisodeStarted later increments the stored
                // counter but does not refresh playCount, which the SeasonTabClicked event
                // reports.
                val episodeCounter = localDataSource.getSuggestionEpisodeCounter()
                state.update { it.copy(playCount = episodeCounter) }
            }
            viewModelScope.launch {
                // The "Up next" suggestions shown once an episode ends (GET suggestions).
                val result = safeApiCall({ getSuggestionsUseCase.service.getSuggestions() }, { })
                // Any failure, a value that is not a list, or items of another type all give an
                // empty list, which keeps checkSuggestionV2 from ever showing the overlay. A null
                // image becomes "".
                suggestions = ((result as? SuccessResult)?.value as? List<*>).orEmpty().filterIsInstance<SuggestionResponse>().map {
                    Suggestion(it.slug, it.hash, it.title, it.description, it.thumbnail, it.isFavorite, it.image.orEmpty(), it.hlsVideoId, it.hlsVideoHash)
                }
            }
            viewModelScope.launch {
                // Clears any paywall info and closes the paywall manager at start, so no sheet
                // from an earlier screen stays open.
                hideAllPremiumDialogs()
            }
            viewModelScope.launch {
                // Runs right after launch, while currentPage is still 0 and the detail may not
                // have arrived yet.
                seasonSelection.update { it.copy(season = state.value.seasonAt(currentPage)) }
            }
        }
    }

    /**
     * Decides the unlock through early returns. An unlocked episode needs nothing. A subscriber
     * gets every episode unlocked. A missing detail or coin price stops the call with a log line.
     * Otherwise the coin price is charged for this episode. The price is read from
     * series.episode.coin, which onLeavingScreen keeps when it rewrites the rest of that episode
     * info.
     */
    internal suspend fun checkVideoCanOpen(episode: SeriesEpisode) {
        FileLogger.d("PlayerViewModel", "checkVideoCanOpen: episode=#${episode.number}, locked=${episode.locked}")
        if (!episode.locked) {
            FileLogger.d("PlayerViewModel", "Episode already unlocked, skipping")
            return
        }
        val profile = state.value.profile
        if (profile != null && profile.isSubscribe) {
            FileLogger.d("PlayerViewModel", "User is premium subscriber, unlocking all episodes")
            // unlockAll true unlocks every episode in both the flat list and the seasons, and sets
            // pageCount to the full episode total.
            setEpisodeUnlocked(episode, true)
            hideAllPremiumDialogs()
            return
        }
        val currentDetail = state.value.detail
        if (currentDetail == null) {
            FileLogger.e("PlayerViewModel", "seriesDetail is null, cannot unlock episode")
            return
        }
        // series stays null in offline mode and before the first successful fetch, so no coin
        // purchase can start then.
        val coinToPurchases = series?.episode?.coin
        if (coinToPurchases == null) {
            FileLogger.e("PlayerViewModel", "coinToPurchases is null, cannot unlock episode")
            return
        }
        FileLogger.d("PlayerViewModel", "Calling payEpisodeUseCase with coin=$coinToPurchases")
        try {
            // Sends the coin price with the series hash and the episode hash. Success unlocks only
            // this episode and clears the paywall info. An error, like a thrown exception below,
            // only hides the sheet through closePayWall and keeps the paywall info.
            when (payEpisodeUseCase.payEpisode(coinToPurchases, currentDetail.hash, episode.hash)) {
                is SuccessResult -> {
                    FileLogger.i("PlayerViewModel", "payEpisodeUseCase SUCCESS - Episode unlocked")
                    setEpisodeUnlocked(episode, false)
                    hideAllPremiumDialogs()
                }

                is ErrorResult -> {
                    FileLogger.e("PlayerViewModel", "payEpisodeUseCase FAILED: null")
                    closePayWall()
                }
            }
        } catch (e: Exception) {
            FileLogger.e("PlayerViewModel", "Exception in payEpisodeUseCase: ${e.message}", e)
            closePayWall()
        }
    }

    /**
     * The overlay shows only when at least 10000 ms were watched, the stored episode counter is at
     * least 3, and suggestions were fetched. For example, 12000 ms with counter 3 and five
     * suggestions shows it, while 9999 ms or counter 2 puts the default state back. Every check
     * writes one state or the other, so a failed check also hides an overlay that was shown
     * before.
     */
    private suspend fun checkSuggestionV2() {
        val watchedDuration = watchedDurationMs
        val episodeCounter = localDataSource.getSuggestionEpisodeCounter()
        FileLogger.d(
            "PlayerViewModel",
            "SuggestionV2 check: watchedDurationMs=$watchedDuration, episodeCounter=$episodeCounter, suggestionsCount=${suggestions.size}"
        )
        val shouldShow = watchedDuration >= 10000 && episodeCounter >= 3 && suggestions.isNotEmpty()
        FileLogger.d("PlayerViewModel", "SuggestionV2 shouldShow=$shouldShow")
        if (shouldShow) {
            // The state write happens in a new coroutine on viewModelScope, so it may land after
            // this function has returned.
            viewModelScope.launch {
                state.update {
                    it.copy(
                        suggestionV2State = ShowingSuggestionsState(
                            suggestions,
                            args.sourceNavigation ?: "",
                            args.previousPage ?: ""
                        )
                    )
                }
            }
        } else {
            viewModelScope.launch {
                state.update { it.copy(suggestionV2State = DefaultPlayerState.INSTANCE) }
            }
        }
    }

    /**
     * Loads the suggested series and returns quietly on any failure or null value. The episode to
     * open is the first published one that is not a teaser and is numbered 1 or higher, and
     * episode 1 when none qualifies. The route copies the current arguments and replaces only the
     * series fields, so fields such as episodeNumber and the offline ones carry over.
     */
    private suspend fun onSuggestionWatchNowClicked(item: Suggestion) {
        val result = getSeriesDetailUseCase.getSeriesDetail(item.slug)
        if (result !is SuccessResult) return
        val response = (result.value ?: return) as SeriesResponse
        val loadedDetail = SeriesDetailMapper.toSeriesDetail(response, state.value.defaultTitle, currentPreferredLanguage)
        val firstEpisode = loadedDetail.allPublishedEpisodes.firstOrNull { it.type != "teaser" && it.number >= 1 }
        val seriesDetail = loadedDetail.copy(currentEpisode = firstEpisode?.number ?: 1)
        val route = args.copy(
            slug = response.slug,
            title = response.title,
            image = response.image,
            thumbnail = response.thumbnail,
            seriesId = response.hash
        )
        effects.emit(OpenSeriesEffect(SeriesMapper.toSeries(seriesDetail, route, true)))
    }

    /**
     * Flips the flag and calls add or remove with the series built for the new value. The results
     * of those calls are not read, so the returned value is the flipped flag in every case.
     */
    private suspend fun onSuggestionFavoriteClicked(item: Suggestion): Boolean {
        val wasFavorite = item.isFavorite
        val isFavorite = !wasFavorite
        val favoriteSeries = SuggestionMapper.toSeries(item.copy(isFavorite = isFavorite))
        if (!wasFavorite) {
            addToFavoritesUseCase.addToFavorites(favoriteSeries)
        } else {
            removeFromListUseCase.removeFromList(favoriteSeries)
        }
        return isFavorite
    }

    /**
     * Collects the dubbings of all episodes, in episode order, and picks the first match, ignoring
     * case. The saved language is tried first and the device language second. For example, saved
     * "ES" matches a dubbing with code "es". The choice is also written to state.dubbingLanguage,
     * and it is set to null when neither matches.
     */
    private suspend fun selectDubbing(seriesDetail: SeriesDetail): Dubbing? {
        val dubbings = ArrayList<Dubbing>()
        for (episode in seriesDetail.allPublishedEpisodes) {
            dubbings.addAll(episode.dubbingList)
        }
        val savedLanguage = dubbingLangUseCase.getDubbingLanguage()
        if (savedLanguage != null) {
            val saved = dubbings.firstOrNull { it.code.equals(savedLanguage, ignoreCase = true) }
            if (saved != null) {
                state.update { it.copy(dubbingLanguage = DubbingState(saved)) }
                return saved
            }
        }
        val preferred = dubbings.firstOrNull { it.code.equals(currentPreferredLanguage, ignoreCase = true) }
        if (preferred != null) {
            state.update { it.copy(dubbingLanguage = DubbingState(preferred)) }
            return preferred
        }
        state.update { it.copy(dubbingLanguage = null) }
        return null
    }

    /**
     * Replaces only the list inside a showing overlay and keeps its source and previous-page
     * fields. In any other state it does nothing.
     */
    private fun refreshSuggestionState() {
        val suggestionV2State = state.value.suggestionV2State
        if (suggestionV2State is ShowingSuggestionsState) {
            state.update { it.copy(suggestionV2State = suggestionV2State.copy(suggestions = suggestions)) }
        }
    }

    /**
     * Matches entries by slug and changes only the local list; refreshSuggestionState pushes the
     * change into a showing overlay.
     */
    private fun updateSuggestionFlag(uuid: String, isFavorite: Boolean) {
        suggestions = suggestions.map { if (it.slug == uuid) it.copy(isFavorite = isFavorite) else it }
    }

    private suspend fun applySeriesDetail(loadedDetail: SeriesDetail) {
        // The dubbing is chosen before the detail reaches the screen, and the player prepares the
        // series' sources in it at once, so no page asks for an engine before they are known.
        val dubbing = selectDubbing(loadedDetail)
        state.update { current ->
            val episodeNumber = args.episodeNumber
            val source = args.sourceNavigation
            // An episode number given by the route wins. Otherwise a series opened from "for_you"
            // whose currentEpisode is 0 starts at episode 1, and any other series keeps the
            // position from the backend.
            var seriesDetail = if (episodeNumber != null) {
                loadedDetail.copy(currentEpisode = episodeNumber)
            } else if (source == "for_you" && loadedDetail.currentEpisode == 0) {
                loadedDetail.copy(currentEpisode = 1)
            } else {
                loadedDetail
            }
            // a finished last episode starts over
            val duration = seriesDetail.allPublishedEpisodes.lastOrNull()?.duration
            // Positions are in milliseconds and durations in whole seconds, so integer division
            // compares them. For example, watchingDuration 95400 with duration 95 gives 95 == 95 and
            // counts as finished, while 94999 gives 94 and does not. Only the last episode, where
            // currentEpisode equals episodeCount, is checked.
            if (duration != null && seriesDetail.currentEpisode == seriesDetail.episodeCount &&
                seriesDetail.watchingDuration / 1000 == duration
            ) {
                // The restarted series begins at episode 1 when it was opened from "for_you" and
                // at 0 otherwise, with the watched position reset.
                seriesDetail = seriesDetail.copy(
                    currentEpisode = if (source == "for_you") 1 else 0,
                    watchingDuration = 0
                )
            }
            val title = defaultTitle
            // pageCount is the number of unlocked published episodes, counted on the detail as
            // loaded. The pager uses it, and DragEnded treats its last value as the last open
            // page.
            val unlockedCount = loadedDetail.allPublishedEpisodes.count { !it.locked }
            current.copy(defaultTitle = title, detail = seriesDetail, pageCount = unlockedCount)
        }
        // Binds the detail read back from the state after the update, so the player gets the
        // episode choice and restart made above together with the dubbing chosen first.
        state.value.detail?.let { player.bindDetail(it, dubbing) }
    }

    /**
     * Paywall callbacks are handled here. A successful purchase unlocks the episode named in the
     * paywall info, a closed paywall hides the sheet, and a do-not-show event and any other event
     * are only logged.
     */
    override fun accept(event: PayWallEvent) {
        FileLogger.d("PlayerViewModel", "onPayWallEvent called with: ${event.javaClass.simpleName}")
        when (event) {
            is OnPurchaseSuccessful -> {
                FileLogger.i("PlayerViewModel", "OnPurchaseSuccessful received")
                viewModelScope.launch {
                    // The episode is read before hideAllPremiumDialogs because that call sets
                    // payWallInfo to null. In the other order the episode would be gone and
                    // nothing would be unlocked.
                    val episode = state.value.payWallInfo?.episode
                    hideAllPremiumDialogs()
                    if (episode != null) {
                        setEpisodeUnlocked(episode, false)
                    }
                }
            }

            is ClosedPayWall -> {
                FileLogger.d("PlayerViewModel", "ClosedPayWall event received")
                viewModelScope.launch {
                    closePayWall()
                }
            }

            is OnPaywallDoNotShow -> {
                FileLogger.d("PlayerViewModel", "OnPaywallDoNotShow event received - NOT closing paywall, just logging")
            }

            else -> FileLogger.w("PlayerViewModel", "Unhandled PayWallEvent: " + event.javaClass.simpleName)
        }
    }

    override fun onMessage(message: EventMessage) {
        // Payment-success posts from the bus are only logged here, and the unlock comes from the
        // paywall callback in accept.
        if (message.eventId == Analytics.ON_PAYMENT_SUCCESS) {
            FileLogger.d("PlayerViewModel", "EventBus.ON_PAYMENT_SUCCESS received: ${message.data}")
            FileLogger.d("PlayerViewModel", "Note: This is redundant, onPayWallEvent handles the unlock")
        }
    }

    /**
     * The paywall info is kept but its sheet hidden, unlike hideAllPremiumDialogs,
     * which clears it. If no info is present it stays null. Exceptions from PaywallManager.close
     * propagate here.
     */
    suspend fun closePayWall() {
        // The copy keeps the episode and the other paywall fields, so the unlock sheet can be
        // reopened from them.
        val payWallInfo = state.value.payWallInfo?.copy(showPayWallSheet = false)
        state.update { it.copy(payWallInfo = payWallInfo) }
        PaywallManager.close()
        // Logged after the manager is closed, so it is skipped when close throws.
        ScreenTracker.logEvent(AnalyticsEvents.PAYWALL_CLOSED)
    }

    /**
     * Drops the paywall info completely and then closes the manager. A failure while closing is
     * logged and swallowed, so callers such as the subscriber path in checkVideoCanOpen always
     * continue normally.
     */
    suspend fun hideAllPremiumDialogs() {
        FileLogger.d("PlayerViewModel", "hideAllPremiumDialogs called")
        state.update {
            FileLogger.d("PlayerViewModel", "Clearing payWallInfo: was ${it.payWallInfo != null}")
            it.copy(payWallInfo = null)
        }
        try {
            PaywallManager.close()
            FileLogger.d("PlayerViewModel", "PaywallManager.close() completed")
        } catch (e: Exception) {
            FileLogger.e("PlayerViewModel", "Error closing PaywallManager: ${e.message}", e)
        }
    }

    /**
     * Completes a purchase only when the suggestion's consumable product and its store product
     * details are present. The plan id falls back to the product id when no base plan is set, and
     * the order id falls back to "". Coins, order and plan are only logged before the episode is
     * unlocked on the IO dispatcher. With no product the spinner is stopped and nothing is
     * unlocked.
     */
    fun onEpisodePurchaseCompleted(rcTransaction: StoreTransaction, episode: SeriesEpisode) {
        val storeProduct = state.value.suggestionConsumableProduct
        val googleStoreProduct = storeProduct?.googleProduct
        if (storeProduct != null && googleStoreProduct != null) {
            val coins = state.value.suggestionConsumableCoinCount
            val orderId = rcTransaction.orderId ?: ""
            val planId = googleStoreProduct.basePlanId ?: googleStoreProduct.productId
            viewModelScope.launch(Dispatchers.IO) {
                FileLogger.d(
                    "PlayerViewModel",
                    "onEpisodePurchaseCompleted: orderId=$orderId, planId=$planId, coins=$coins, product=${storeProduct.id}"
                )
                setEpisodeUnlocked(episode, false)
            }
            return
        }
        FileLogger.e("PlayerViewModel", "onEpisodePurchaseCompleted: storeProduct or googleProduct is null")
        state.update { it.copy(showProgressLoading = false) }
    }

    /**
     * The spinner always stops. A cancellation by the user logs nothing, while any other failure
     * logs UnsuccessfulPaid with the product id and formatted price, or "" for both, and the error
     * message as reason.
     */
    fun onPurchaseFailed(error: PurchasesError, userCanceled: Boolean) {
        state.update { it.copy(showProgressLoading = false) }
        if (!userCanceled) {
            val storeProduct = state.value.suggestionConsumableProduct
            ScreenTracker.logEvent(
                UnsuccessfulPaid(
                    storeProduct?.id ?: "",
                    storeProduct?.price?.formatted ?: "",
                    "suggestion",
                    args.sourceNavigation ?: "player_page",
                    args.slug,
                    currentPage.toString(),
                    args.previousPage,
                    "suggestion",
                    products = null,
                    reason = error.message
                )
            )
        }
    }

    /**
     * Removes the bus subscription and stops the one-shot refresh. Other coroutines end when
     * viewModelScope is cancelled as the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        Analytics.unsubscribe(Analytics.ON_PAYMENT_SUCCESS, this)
        syncJob?.cancel()
    }

    /**
     * Does nothing, and shows no spinner, unless a consumable product is present and an episode
     * exists at index i. The finally block clears the spinner whether checkVideoCanOpen returns,
     * throws or is cancelled.
     */
    fun onSuggestionClicked(i: Int) {
        val product = state.value.suggestionConsumableProduct ?: return
        val episode = state.value.episodeAt(i) ?: return
        state.update { it.copy(showProgressLoading = true) }
        ScreenTracker.logEvent(
            PaymentInitiatedEvent(
                "",
                args.slug,
                i.toString(),
                "suggestion",
                args.previousPage ?: "",
                false,
                args.sourceNavigation ?: "player_page",
                packageId = product.id
            )
        )
        viewModelScope.launch {
            try {
                checkVideoCanOpen(episode)
            } finally {
                state.update { it.copy(showProgressLoading = false) }
            }
        }
    }

    /**
     * Episodes are matched by hash in both the flat list and every season, so the pager and the
     * episode sheet agree on what is open. pageCount becomes the total with unlockAll, and
     * otherwise grows by one up to the total. For example, with 10 episodes and pageCount 3 it
     * becomes 4, and at 10 it stays 10. Without a loaded detail the call does nothing.
     */
    fun setEpisodeUnlocked(page: SeriesEpisode, unlockAll: Boolean) {
        val currentDetail = state.value.detail ?: return
        val currentEpisodes = currentDetail.allPublishedEpisodes
        val updatedEpisodes = currentEpisodes.map { episode ->
            if (unlockAll || episode.hash == page.hash) {
                episode.copy(locked = false)
            } else {
                episode
            }
        }
        val updatedSeasons = currentDetail.seasons.map { season ->
            val updatedSeasonEpisodes = season.episodes.map { episode ->
                if (unlockAll || episode.hash == page.hash) {
                    episode.copy(locked = false)
                } else {
                    episode
                }
            }
            season.copy(episodes = updatedSeasonEpisodes)
        }
        state.update { current ->
            val updatedDetail = currentDetail.copy(allPublishedEpisodes = updatedEpisodes, seasons = updatedSeasons)
            val unlockedCount = if (unlockAll) {
                currentEpisodes.size
            } else {
                minOf(current.pageCount + 1, currentEpisodes.size)
            }
            current.copy(detail = updatedDetail, pageCount = unlockedCount)
        }
    }

    /**
     * Each PlayerEvent either updates the state at once, logs analytics, or starts a coroutine for
     * work that suspends, such as fetches, payments and paywall closing.
     */
    fun dispatch(event: PlayerEvent) {
        when (event) {
            is PlayerEvent.ReminderClicked -> {
                val detail = event.detail
                val previous = state.value
                // A tap turns the reminder on, or off when it is set; the backend keeps it, and a
                // refused request puts the previous state back.
                val isReminderSet = !detail.reminder
                state.update { it.copy(detail = detail.copy(reminder = isReminderSet)) }
                viewModelScope.launch {
                    val repository = reminderUseCase.repository
                    // Turning the reminder on calls hasItem and turning it off calls
                    // checkRemoteFlag. A false result restores the entire state snapshot taken
                    // before the tap.
                    if (!(if (isReminderSet) repository.hasItem(detail.hash) else repository.checkRemoteFlag(detail.hash))) {
                        state.value = previous
                    }
                }
            }

            is PlayerEvent.EpisodesClicked -> {
                // The series slug is null in the event while no fetch has succeeded. The season
                // tab is synced to the current page before the episode sheet opens.
                ScreenTracker.logEvent(
                    AnalyticsEvents.EPISODES.copy(property = Property("series slug", series?.slug))
                )
                seasonSelection.update { it.copy(season = state.value.seasonAt(currentPage)) }
                state.update { it.copy(showingSheet = PlayerSheet.Episodes) }
            }

            is PlayerEvent.EpisodeSelected -> {
                val episode = event.episode
                viewModelScope.launch {
                    // Only the unlock check runs here; moving the pager to the episode is done by
                    // process for VideoEvent.EpisodeSelected.
                    checkVideoCanOpen(episode)
                }
            }

            is PlayerEvent.SubtitleButtonClicked -> {
                val subtitleEvent: CommonEvent = AnalyticsEvents.SUBTITLE
                // Every case-sensitive "id" in the page name is replaced with the series hash, or
                // with "" before a fetch succeeds. The season number is the tab index plus one,
                // defaulting to "1", and a missing current episode is logged as "null".
                val path = subtitleEvent.pageName?.replace("id", series?.hash ?: "", ignoreCase = false)
                ScreenTracker.logEvent(subtitleEvent.copy(pageName = path))
                val seasonNumber = state.value.seasonAt(currentPage)?.index?.plus(1)?.toString() ?: "1"
                ScreenTracker.logEvent(
                    SubtitleClicked(
                        args.slug,
                        state.value.detail?.currentEpisode.toString(),
                        seasonNumber,
                        args.previousPage ?: "",
                        args.sourceNavigation ?: ""
                    )
                )
                state.update { it.copy(showingSheet = PlayerSheet.Subtitle) }
            }

            is PlayerEvent.SubtitleSelected -> {
                viewModelScope.launch {
                    // The previous language is read before the update, so the notice appears only
                    // when the choice actually changes.
                    val previous = state.value.subtitleLanguage
                    state.update { it.copy(showingSheet = null, subtitleLanguage = event.subId) }
                    // The language is kept for the next episodes and series ("subtitle-lang"; blank is off).
                    val subtitle = state.value.detail?.allPublishedEpisodes?.flatMap { it.subtitles }?.firstOrNull { it.subId == event.subId }
                    // A subId found in no episode, which is how the off choice arrives, saves ""
                    // and produces the CC off notice with an empty language.
                    dataStore.putData("subtitle-lang", subtitle?.code.orEmpty())
                    // A change shows the CC on or off notice.
                    if (previous != event.subId) Analytics.post(Analytics.SHOW_IN_APP_NOTIFICATION, InAppNotification(
                        message = if (subtitle == null) "SHORTEN_CC_OFF_NOTIFY" else "SHORTEN_CC_ON_NOTIFY",
                        templateArgs = mapOf("{language}" to subtitle?.language.orEmpty())))
                }
            }

            is PlayerEvent.SpeedClicked -> {
                val speedEvent: CommonEvent = AnalyticsEvents.SPEED
                // Builds the page name the same way as the subtitle button, with the series hash
                // in place of "id".
                val path = speedEvent.pageName?.replace("id", series?.hash ?: "", ignoreCase = false)
                ScreenTracker.logEvent(speedEvent.copy(pageName = path))
                state.update { it.copy(showingSheet = PlayerSheet.Speed) }
            }

            is PlayerEvent.SpeedChanged -> {
                val speed = event.speed
                // A null speed only closes the sheet, leaving the current speed and skipping the
                // notice. Otherwise the notice shows the numeric speed followed by "x".
                if (speed != null) {
                    ScreenTracker.logEvent(AnalyticsEvents.SPEED_CHANGED.copy(id = speed.label))
                    state.update { it.copy(playSpeed = speed, showingSheet = null) }
                    Analytics.post(
                        Analytics.SHOW_IN_APP_NOTIFICATION,
                        InAppNotification(
                            message = "SHORTEN_VIDEO_SPEED_NOTIFY",
                            templateArgs = mapOf("{count}" to "${speed.speed}x")
                        )
                    )
                } else {
                    state.update { it.copy(showingSheet = null) }
                }
            }

            is PlayerEvent.ResolutionClicked -> {
                ScreenTracker.logEvent(AnalyticsEvents.RESOLUTION)
                state.update { it.copy(showingSheet = PlayerSheet.Resolution) }
            }

            is PlayerEvent.ResolutionChanged -> {
                val resolution = event.resolution
                // As with speed, a null resolution only closes the sheet. The label is built with
                // VideoRef.TYPE_VIDEO for both the analytics id and the notice.
                if (resolution != null) {
                    ScreenTracker.logEvent(
                        AnalyticsEvents.RESOLUTION_CHANGED.copy(id = resolution.toString(VideoRef.TYPE_VIDEO))
                    )
                    state.update { it.copy(resolution = resolution, showingSheet = null) }
                    Analytics.post(
                        Analytics.SHOW_IN_APP_NOTIFICATION,
                        InAppNotification(
                            message = "SHORTEN_VIDEO_QUALITY_NOTIFY",
                            templateArgs = mapOf("{resolution}" to resolution.toString(VideoRef.TYPE_VIDEO))
                        )
                    )
                } else {
                    state.update { it.copy(showingSheet = null) }
                }
            }

            is PlayerEvent.ResolutionDetected -> {
                val resolution = event.resolution
                // Only the first detected resolution is stored, so a choice made by the user or an
                // earlier detection is never overwritten.
                if (state.value.resolution == null && resolution != null) {
                    state.update { it.copy(resolution = resolution) }
                }
            }

            is PlayerEvent.UnlockEpisodeClicked -> {
                ScreenTracker.logEvent(AnalyticsEvents.UNLOCK_EPISODE)
                val episode = event.episode
                viewModelScope.launch {
                    checkVideoCanOpen(episode)
                }
            }

            is PlayerEvent.WatchAdClicked -> {
                val page = event.page
                // Both analytics events are logged before the readiness check, so taps with no
                // ready rewarded ad are still counted.
                ScreenTracker.logEvent(AnalyticsEvents.WATCH_AD)
                val seriesDetail = state.value.detail
                ScreenTracker.logEvent(
                    WatchAdsClicked(
                        seriesDetail?.slug ?: "",
                        page.toString(),
                        state.value.seasonAt(page)?.title ?: "",
                        state.value.param.previousPage ?: "",
                        state.value.param.sourceNavigation
                    )
                )
                if (state.value.adState.rewardedAd?.isReady != true) {
                    FileLogger.e("PlayerViewModel", "showRewardedAd returned ${state.value.adState}")
                    return
                }
                // With a ready ad, the episode at the tapped page is unlocked directly; no page
                // there means nothing changes.
                viewModelScope.launch {
                    state.value.episodeAt(page)?.let { setEpisodeUnlocked(it, false) }
                }
            }

            is PlayerEvent.LeavingScreen -> onLeavingScreen(event.page, event.duration)

            is PlayerEvent.PageChanged -> onLeavingScreen(event.page, watchedDurationMs)

            is PlayerEvent.EpisodeFinished -> {
                viewModelScope.launch {
                    // When an episode ends, the watched time, counter and suggestions decide
                    // whether the "Up next" overlay shows.
                    checkSuggestionV2()
                }
            }

            is PlayerEvent.DownloadRequested -> {
                viewModelScope.launch {
                    state.update { it.copy(showingSheet = null) }
                }
            }

            is PlayerEvent.ShareClicked -> {
                logPlayerInteraction(PlayerInteractionType.SHARE, event.page)
                state.update { it.copy(showingSheet = PlayerSheet.Share) }
            }

            is PlayerEvent.SheetDismissed -> state.update { it.copy(showingSheet = null) }

            is PlayerEvent.SeriesClicked -> {
                viewModelScope.launch {
                    // Re-applies the detail already shown. The dubbing choice, the route's episode
                    // number and the restart rule run again, and the player is bound anew.
                    state.value.detail?.let { applySeriesDetail(it) }
                }
            }

            is PlayerEvent.FullScreenChanged -> {
                val isFullScreen = event.isFullScreen
                state.update { it.copy(isFullScreen = isFullScreen) }
            }

            is PlayerEvent.RetryClicked -> {
                viewModelScope.launch {
                    // Repeats the fetch made in init. Failure leaves the state as it is, so the
                    // retry can be pressed again.
                    val result = getSeriesDetailUseCase.getSeriesDetail(args.slug)
                    if (result is SuccessResult) {
                        val response = result.value as SeriesResponse
                        series = response
                        applySeriesDetail(
                            SeriesDetailMapper.toSeriesDetail(response, state.value.defaultTitle, currentPreferredLanguage)
                        )
                    }
                }
            }

            is PlayerEvent.PauseClicked -> logPlayerInteraction(PlayerInteractionType.PAUSE, event.page)

            is PlayerEvent.SubtitleStyleChanged -> {
                viewModelScope.launch {
                    state.update { it.copy(showingSheet = null) }
                }
            }

            is PlayerEvent.PlayNextClicked -> {
                viewModelScope.launch {
                    checkSuggestionV2()
                }
            }

            is PlayerEvent.RefreshProfile -> {
                viewModelScope.launch {
                    // Only re-pushes the local suggestions into a showing overlay; the profile
                    // itself keeps arriving through the observer started in init.
                    refreshSuggestionState()
                }
            }

            is PlayerEvent.ResumeClicked -> {
                viewModelScope.launch {
                    hideAllPremiumDialogs()
                }
            }

            is PlayerEvent.SubtitleSettingsChanged -> {
                viewModelScope.launch {
                    state.update { it.copy(showingSheet = null) }
                }
            }

            is PlayerEvent.NoAction -> Unit

            is PlayerEvent.DialogDismissed -> state.update { it.copy(showingSheet = null) }

            is PlayerEvent.ProgressChanged -> {
                // Positions are in milliseconds. Once playback passes 500 ms the dubbing spinner
                // set by DubbingChanged is cleared. For example, after a dubbing change a position
                // of 300 keeps it and 600 clears it.
                watchedDurationMs = event.durationMs
                state.update { it.copy(currentDuration = event.durationMs) }
                if (watchedDurationMs > 500) {
                    state.update { it.copy(dubbingPreparing = false) }
                }
            }

            is PlayerEvent.SuggestionWatchNowClicked -> {
                val suggestion = event.suggestion
                viewModelScope.launch {
                    onSuggestionWatchNowClicked(suggestion)
                }
            }

            is PlayerEvent.OverlayDismissed -> state.update { it.copy(overlay = null) }

            is PlayerEvent.DubbingButtonClicked -> {
                val seasonNumber = state.value.seasonAt(currentPage)?.index?.plus(1)?.toString() ?: "1"
                ScreenTracker.logEvent(
                    DubbingClicked(
                        args.slug,
                        state.value.detail?.currentEpisode.toString(),
                        seasonNumber,
                        args.previousPage ?: ""
                    )
                )
                state.update { it.copy(showingSheet = PlayerSheet.Dubbing) }
            }

            is PlayerEvent.DubbingChanged -> {
                // The spinner stays on until ProgressChanged reports more than 500 ms.
                // selectDubbing runs again and re-reads the saved language, so the new choice must
                // already be stored when this event arrives.
                state.update { it.copy(dubbingPreparing = true) }
                viewModelScope.launch {
                    // The player prepares the episodes' sources again in the chosen dubbing.
                    state.value.detail?.let { player.bindDetail(it, selectDubbing(it)) }
                }
            }

            is PlayerEvent.CoinsUpdated -> {
                viewModelScope.launch {
                    hideAllPremiumDialogs()
                }
            }

            is PlayerEvent.SeasonTabSelected -> {
                val season = event.season
                // Logged once through logEventOnce with the 1-based season number and the
                // playCount read at start. The tab itself is replaced on every selection.
                ScreenTracker.logEventOnce(
                    SeasonTabClicked(
                        args.slug,
                        season.index + 1,
                        state.value.playCount,
                        currentPage,
                        args.sourceNavigation,
                        args.previousPage
                    )
                )
                seasonSelection.update { it.copy(season = season) }
            }

            is PlayerEvent.DragEnded -> {
                // Skipped while the coming-soon sheet is already open, so repeated swipes do not
                // reopen it.
                if (state.value.showingSheet != PlayerSheet.ComingSoon) {
                    val unlockedCount = state.value.pageCount
                    val isLastUnlocked = currentPage == unlockedCount - 1 && unlockedCount > 0
                    // an upward swipe on the last unlocked episode
                    val isSwipeUp = event.dragDirection == 1 && event.dragAmount.y <= -10f
                    if (isLastUnlocked && isSwipeUp) {
                        viewModelScope.launch {
                            state.update { it.copy(showingSheet = PlayerSheet.ComingSoon) }
                        }
                    }
                }
            }

            is PlayerEvent.FavoriteClicked -> {
                val previousState = state.value
                // Without a loaded detail the return leaves dispatch at once and nothing is logged
                // or changed.
                val detail = previousState.detail ?: return
                // My List shows the new value at once; favouriteToggleJob rolls back a failed call.
                state.update { it.copy(detail = detail.copy(isFavorite = !detail.isFavorite)) }
                viewModelScope.launch {
                    // The original detail and snapshot are handed over together with the new flag
                    // value, and the suggestion overlay is refreshed afterwards.
                    favouriteToggleJob(!detail.isFavorite, detail, currentPage, this@PlayerViewModel, previousState)
                    refreshSuggestionState()
                }
            }

            is PlayerEvent.SuggestionFavoriteClicked -> {
                val suggestion = event.suggestion
                viewModelScope.launch {
                    // The backend call runs first, then the local list takes the new flag, then a
                    // showing overlay receives the updated list.
                    val isFavorite = onSuggestionFavoriteClicked(suggestion)
                    updateSuggestionFlag(suggestion.slug, isFavorite)
                    refreshSuggestionState()
                }
            }

            is PlayerEvent.ScreenResumed -> {
                viewModelScope.launch {
                    refreshSuggestionState()
                }
            }

            is PlayerEvent.ShareOptionClicked -> {
                viewModelScope.launch {
                    state.update { it.copy(showingSheet = null) }
                }
            }

            is PlayerEvent.DownloadButtonClicked -> {
                // Logged once through logEventOnce. A user who is not premium gets the download
                // paywall sheet, and the spinner is also turned off. Premium users get the
                // download sheet.
                ScreenTracker.logEventOnce(DownloadClicked(state.value.param.slug))
                if (!state.value.isPremium) {
                    state.update { it.copy(showingSheet = PlayerSheet.DownloadPaywall) }
                    viewModelScope.launch {
                        state.update { it.copy(showProgressLoading = false) }
                    }
                    return
                }
                state.update { it.copy(showingSheet = PlayerSheet.Download) }
            }

            is PlayerEvent.DownloadDismissed -> state.update { it.copy(showingSheet = null) }

            is PlayerEvent.SuggestionClicked -> onSuggestionClicked(event.page)

            is PlayerEvent.PurchaseCompleted -> onEpisodePurchaseCompleted(event.transaction, event.episode)

            is PlayerEvent.PurchaseFailed -> onPurchaseFailed(event.error, event.userCanceled)
        }
    }

    /**
     * The player screen's events, handed on to dispatch as the event the view model handles.
     */
    fun handle(event: PlayerEvent2) {
        // Most player-screen events become a PlayerEvent for dispatch. The ad event starts the
        // rewarded-ad coroutine only when it carries a value, the pager focus only updates
        // currentPage, and any event not listed becomes NoAction.
        when (event) {
            is PauseClicked -> dispatch(PlayerEvent.PauseClicked(event.page))
            is SaveHistory -> dispatch(PlayerEvent.LeavingScreen(event.page, event.duration))
            is NewEpisodeOpen -> dispatch(PlayerEvent.PageChanged(event.page))
            is NextEpisode -> dispatch(PlayerEvent.EpisodeFinished())
            is OnPlayingEvent -> dispatch(PlayerEvent.ProgressChanged(event.time))
            is OpenShareIntent -> dispatch(PlayerEvent.ShareClicked(event.page))
            is PurchaseEpisodeClicked -> state.value.episodeAt(event.page)?.let { dispatch(PlayerEvent.UnlockEpisodeClicked(it)) }
            is ShowPayWallAction -> dispatch(PlayerEvent.UnlockEpisodeClicked(event.episode))
            is WatchAdClickedAction -> dispatch(PlayerEvent.WatchAdClicked(event.page))
            is OnAdEvent -> event.adEvent?.let { viewModelScope.launch { adRewardedCoroutine(it, event.series, event.episode) } }
            is OnPagerFocusChanged -> currentPage = event.currentPage
            // The picture-in-picture "previous" button: the page before the playing one.
            is GoToEpisode -> process(VideoEvent.EpisodeSelected(event.episode))
            is OnSeasonSelected -> dispatch(PlayerEvent.SeasonTabSelected(event.season))
            is OnFavouriteChanged -> dispatch(PlayerEvent.FavoriteClicked())
            is CloseDubbingBottomSheet -> if (event.value == null) dispatch(PlayerEvent.SheetDismissed()) else viewModelScope.launch {
                // The chosen language is kept on the device and at the backend, then applied.
                dataStore.putData("dubbing-lang", event.value)
                // The backend result is not read. DubbingChanged is dispatched after both writes,
                // so selectDubbing sees the newly saved language. A null value means the sheet was
                // closed without a choice.
                safeApiCall({ addToHistoryUseCase.service.setDubbingLanguage(DubbingLanguageRequest(event.value)) }, { })
                dispatch(PlayerEvent.DubbingChanged())
            }
            is ToggleFullScreenAction -> dispatch(PlayerEvent.FullScreenChanged(event.enabled))
            is OnEpisodePurchaseCompleted -> dispatch(PlayerEvent.PurchaseCompleted(event.transaction, event.episode))
            is OnEpisodePurchaseError -> dispatch(PlayerEvent.PurchaseFailed(event.error, event.userCancelled))
            is SuggestionWatchNowClickedAction -> dispatch(PlayerEvent.SuggestionWatchNowClicked(event.suggestion))
            is SuggestionWatchNowClickedAction2 -> dispatch(PlayerEvent.SuggestionWatchNowClicked(event.suggestion))
            is SeriesClickedAction -> dispatch(PlayerEvent.SuggestionWatchNowClicked(event.suggestion))
            is SuggestionFavoriteClickedAction -> dispatch(PlayerEvent.SuggestionFavoriteClicked(event.suggestion))
            is SuggestionAddToListClickedAction -> dispatch(PlayerEvent.SuggestionFavoriteClicked(event.suggestion))
            else -> dispatch(PlayerEvent.NoAction())
        }
    }

    /**
     * The player screen's VideoEvents, handed on to dispatch as the event the view model handles.
     * Its controls and sheets also send PlayerEvents, PlayerEvent2s and the controls bar's clicks.
     */
    fun process(event: Any?) {
        // Events of the screen's own types go straight to dispatch or handle. VideoEvents and
        // control-bar clicks are mapped here first, and anything else becomes NoAction.
        when (event) {
            is PlayerEvent -> dispatch(event)
            is PlayerEvent2 -> handle(event)
            is DetailUiAction.Clicked -> dispatch(when (event.action) {
                DetailUiAction.ControlAction.SubtitleClicked -> PlayerEvent.SubtitleButtonClicked()
                DetailUiAction.ControlAction.SpeedClicked -> PlayerEvent.SpeedClicked()
                DetailUiAction.ControlAction.ResolutionClicked -> PlayerEvent.ResolutionClicked()
            })
            is VideoEvent.BackPressed -> {
                // In full screen a back press only leaves full screen. In portrait the history is
                // saved with the current page and watched position, and then PlayerEffect.Exit is
                // emitted.
                dispatch(if (event.isFullScreen) PlayerEvent.FullScreenChanged(false) else PlayerEvent.LeavingScreen(currentPage, watchedDurationMs))
                // Back out of portrait leaves the screen once the history is saved.
                if (!event.isFullScreen) viewModelScope.launch { effectFlow.emit(PlayerEffect.Exit) }
            }
            is VideoEvent.PageLeft -> dispatch(PlayerEvent.PageChanged(event.page))
            is VideoEvent.EpisodeStarted -> {
                // The counter is increased on every start of a page that is not a teaser, so
                // replaying the same page counts again.
                currentPage = event.page
                // Each episode started (teasers aside) counts towards the "Up next" suggestions.
                state.value.episodeAt(event.page)?.takeIf { it.type != "teaser" }?.let { viewModelScope.launch { localDataSource.incrementEpisodeCounter() } }
                // A locked episode pauses the player under the unlock sheet (coins or a rewarded ad).
                state.value.episodeAt(event.page)?.takeIf { it.locked }?.let { episode ->
                    state.update { it.copy(payWallInfo = PayWallInfo(episode, null, false, true)) }
                }
            }
            // the same as an upward swipe on the last page
            is VideoEvent.ReachedLastEpisode -> dispatch(PlayerEvent.DragEnded(1, Offset(0f, -10f)))
            is VideoEvent.Retry -> dispatch(PlayerEvent.RetryClicked())
            is VideoEvent.EpisodeSelected -> state.value.episodeAt(event.index)?.let {
                // The unlock check runs first and the scroll is emitted in any case, so the pager
                // also moves onto a locked episode. No episode at the index means neither happens.
                dispatch(PlayerEvent.EpisodeSelected(it))
                // The pager moves to the chosen episode.
                viewModelScope.launch { effectFlow.emit(PlayerEffect.ScrollToPage(event.index)) }
            }
            is VideoEvent.SpeedSelected -> dispatch(PlayerEvent.SpeedChanged(event.speed))
            is VideoEvent.DismissPanel -> dispatch(PlayerEvent.SheetDismissed())
            is VideoEvent.Share -> dispatch(PlayerEvent.ShareClicked(currentPage))
            is VideoEvent.DownloadOpened -> dispatch(PlayerEvent.DownloadDismissed())
            // The share chooser has closed.
            is VideoEvent.ActivityResult -> dispatch(PlayerEvent.ShareOptionClicked())
            is VideoEvent.Unlock -> state.value.episodeAt(currentPage)?.let { dispatch(PlayerEvent.UnlockEpisodeClicked(it)) }
            is VideoEvent.WatchAd -> dispatch(PlayerEvent.WatchAdClicked(currentPage))
            is VideoEvent.DismissUnlock -> dispatch(PlayerEvent.ResumeClicked())
            is VideoEvent.SuggestionClicked -> dispatch(PlayerEvent.SuggestionClicked(event.index))
            is VideoEvent.DismissSuggestion -> dispatch(PlayerEvent.OverlayDismissed())
            is VideoEvent.EpisodeFinished -> dispatch(PlayerEvent.EpisodeFinished())
            is VideoEvent.Paused -> dispatch(PlayerEvent.ProgressChanged(event.positionMs))
            is VideoEvent.PlayPauseClicked -> dispatch(PlayerEvent.PauseClicked(event.page))
            else -> dispatch(PlayerEvent.NoAction())
        }
    }

    /**
     * Without a loaded detail the slug is "" and the season number is the text "null". The
     * duration comes from getOrNull at currentEpisode, so an index outside the list is also logged
     * as "null". The event's season field is the tab index of the given page plus one.
     */
    private fun logPlayerInteraction(type: PlayerInteractionType, page: Int) {
        val seriesDetail = state.value.detail
        val slug = seriesDetail?.slug ?: ""
        val seasonNumber = seriesDetail?.let { SeriesDetailMapper.seasonNumber(it) }.toString()
        val episodeDuration = seriesDetail?.allPublishedEpisodes?.getOrNull(seriesDetail.currentEpisode)?.duration.toString()
        ScreenTracker.logEvent(
            PlayerInteraction(
                type,
                state.value.seasonAt(page)?.index?.plus(1)?.toString() ?: "",
                args.previousPage ?: "",
                slug,
                page.toString(),
                slug,
                seasonNumber,
                episodeDuration
            )
        )
    }

    /**
     * Does nothing until series is loaded or when no episode is at the index. series is rewritten
     * so later coin reads keep the episode total and coin price together with the new episode.
     */
    fun onLeavingScreen(newIndex: Int, pos: Int) {
        val currentSeries = series ?: return
        val episode = state.value.episodeAt(newIndex)
        if (episode == null) {
            Log.e("PlayerViewModel", "onLeavingScreen: newEpisode is null for page $newIndex and duration is $pos")
            return
        }
        // The episode total and coin price are carried over from the previous info, and only the
        // episode fields and the position change.
        val info = currentSeries.episode
        val seriesEpisodeInfo = SeriesEpisodeInfo(
            info.total,
            info.coin,
            episode.hash,
            episode.number,
            episode.duration,
            pos,
            episode.type
        )
        series = currentSeries.copy(episode = info.copy(hash = episode.hash, number = episode.number, duration = episode.duration, watchingDuration = pos, type = episode.type))
        // Falls back to "EN" when no dubbing is chosen and is sent lowercased. For example, "ES"
        // is sent as "es", and with no dubbing "en" is sent.
        val dubbingLanguage = state.value.dubbingLanguage?.dubbing?.code ?: "EN"
        val historySeries = Series(
            slug = currentSeries.slug,
            hash = currentSeries.hash,
            title = currentSeries.title,
            description = currentSeries.description,
            images = SeriesImages(currentSeries.image, currentSeries.thumbnail),
            thumbnail = currentSeries.thumbnail,
            episode = seriesEpisodeInfo,
            episodeNumber = episode.number
        )
        // POST v2/series/histories with the series, the episode, the language and the position.
        viewModelScope.launch {
            // The request runs in its own coroutine. Its result is ignored, so a failed save is
            // neither retried nor reported.
            safeApiCall({
                addToHistoryUseCase.service.addEpisodeToHistory(
                    AddEpisodeToHistoryRequest(historySeries.hash, episode.hash, dubbingLanguage.lowercase(), historySeries.episode?.watchingDuration ?: 0)
                )
            }, { })
        }
    }
}
