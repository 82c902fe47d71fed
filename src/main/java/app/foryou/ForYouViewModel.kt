/*
 * Keeps the For You screen's single ForYouState in a MutableStateFlow and rewrites it as screen
 * events arrive. Construction reads localization synchronously. It then starts viewModelScope
 * coroutines that load the explore feed and bind it to the player, and that hand the localization,
 * premium and profile streams to helper objects. process is the one entry for ForYouEvent values:
 * sheet and share events rewrite state, the offline event posts a notification, and favourite and
 * episode events start SuspendWorker jobs. Every state write in process goes through a
 * compareAndSet retry loop.
 */
package app.foryou

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.ProfileUseCase
import app.callback.ShowPaywall
import app.events.Analytics
import app.model3.SeriesForYou
import app.model3.EpisodeForYou
import app.model2.Profile
import app.model2.SuccessResult
import app.carousel.FavoriteLists
import app.model3.InAppNotification
import app.paywall.sheet.SuspendWorker
import app.billing.RequestDispatcher
import app.billing.SyncRepositoryTask
import app.billing.UserPrefsRepository
import app.flow.FlowFactory
import app.player.PlayerWrapper
import app.profile.PremiumSyncCollector
import app.profile.TaskContinuation
import app.ui.compose.ShortenCoroutine
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Stack

class ForYouViewModel internal constructor(
    aresXLocalization: AresXLocalization,
    aresXUtils: AresXUtils,
    fetchExploreUseCase: RequestDispatcher,
    player: PlayerWrapper,
    getFavoritesUseCase: RequestDispatcher,
    addToFavoritesUseCase: RequestDispatcher,
    removeFromListUseCase: SyncRepositoryTask,
    getSeriesDetailUseCase: SyncRepositoryTask,
    getProfileUseCase: ProfileUseCase,
    isPremiumUseCase: UserPrefsRepository
) : ViewModel(), FavoriteLists {
    /**
     * Starts with no series, no open sheet and empty share texts.
     * Localization is read synchronously here, so texts are set from the first emission.
     */
    val uiState = MutableStateFlow(
        ForYouState(
            localization = ForYouLocalization(staticKeys = aresXLocalization.staticKeysSync),
            isPremium = null,
            seriesList = null,
            showingSheet = null,
            shareLink = "",
            shareImage = "",
            profile = null,
            seriesEpisodes = null,
            selectedSeriesTitle = null,
            selectedSeriesSlug = null
        )
    )
    /** The feed's event handler reads the state under this name. */
    val state get() = uiState

    val events = MutableSharedFlow<Any>()
    val navigationStack = Stack<Any>()

    val deviceLanguage = aresXUtils.getDeviceLanguage()
    val fetchExplore = fetchExploreUseCase
    val player = player
    val favorites = getFavoritesUseCase
    /**
     * Exposed as FavoriteLists overrides, so code typed against that interface reaches these same
     * use cases.
     */
    override val addToFavorites = addToFavoritesUseCase
    override val removeFromList = removeFromListUseCase
    val seriesDetail = getSeriesDetailUseCase
    val profile = getProfileUseCase
    internal val premium = isPremiumUseCase

    init {
        // The four coroutines run independently, so none waits for another and they complete in no
        // fixed order.
        viewModelScope.launch(
            block = TaskContinuation(
                aresXLocalization,
                this@ForYouViewModel,
                null,
                19
            )
        )
        viewModelScope.launch {
            FlowFactory.collect(
                flow = premium.observeIsPremium(),
                collector = PremiumSyncCollector(
                    this@ForYouViewModel,
                    null,
                    8
                )
            )
        }
        viewModelScope.launch {
            FlowFactory.collect(
                flow = profile(),
                collector = ShortenCoroutine(
                    this@ForYouViewModel,
                    null,
                    5
                ) as suspend (Profile) -> Unit
            )
        }
        // The feed: GET explore, the series For You pages through.
        viewModelScope.launch {
            // A failed result or a null value ends this coroutine, leaving seriesList null and the
            // player unbound.
            val explore = (fetchExplore() as? SuccessResult)?.value as List<app.model.SeriesForYou>? ?: return@launch
            // Missing strings become "" and a missing favourite flag becomes false; a series
            // without an episode keeps episode null.
            uiState.update { it.copy(seriesList = explore.map { s ->
                SeriesForYou(s.slug ?: "", s.hash ?: "", s.title ?: "", s.description ?: "", s.isFavorite ?: false, s.episode?.let { e ->
                    EpisodeForYou(e.total, e.coin, e.number, e.hash, e.type, e.coverImage, e.videoId, e.hlsVideoId, e.isPremium, e.isLocked, e.duration)
                })
            }) }
            // Binds whatever state holds after the write; orEmpty covers seriesList having been
            // set to null by process in between.
            player.bindFeed(uiState.value.seriesList.orEmpty())
        }
    }

    /** The screen's events (app.profile.EventDispatchFunction case 8 calls it). */
    fun process(obj: ForYouEvent) {
        val event = obj as ForYouEvent
        val impl = this
        val mutableStateFlow4 = impl.state
        if (event is OnFavouriteChanged) {
            val click = event
            val shouldAddToFavorite = click.isFavorite
            val episodes = (mutableStateFlow4.value as ForYouState).seriesList
            val updatedEpisodeList: ArrayList<SeriesForYou>?
            if (episodes != null) {
                // Built from a snapshot read before the write loop. Every series with the event's
                // slug, duplicates included, takes the new flag, so [a false, b false] with b set
                // to true gives [a false, b true].
                updatedEpisodeList = ArrayList()
                val iterator = episodes.iterator()
                while (iterator.hasNext()) {
                    var episode = iterator.next()
                    if (episode.slug == click.seriesForYou.slug)
                        episode = episode.copy(isFavorite = shouldAddToFavorite)
                    updatedEpisodeList.add(episode)
                }
            } else
                updatedEpisodeList = null
            while (true) {
                val currentState17 = mutableStateFlow4.value
                val state12 = currentState17 as ForYouState
                // compareAndSet succeeds only while state still equals the value just read;
                // otherwise the loop rereads and retries, as MutableStateFlow.update does.
                if (mutableStateFlow4.compareAndSet(currentState17, state12.copy(seriesList = updatedEpisodeList)))
                    break
            }
            val episodeId = click.seriesForYou.slug
            val callback = UiCallback(impl, shouldAddToFavorite)
            // State changes before this job starts, so the new flag shows at once. The job gets
            // the slug and a UiCallback built with the requested flag.
            impl.viewModelScope.launch(block = SuspendWorker(impl, episodeId, callback, null, 3))
        } else if (event is OnEpisodesClicked) {
            val slug = event.slug
            val onCodeReceived = ShowPaywall(impl, 2)
            // Same kind of job, with a ShowPaywall helper in place of a UiCallback.
            impl.viewModelScope.launch(block = SuspendWorker(impl, slug, onCodeReceived, null, 3))
        } else if (event is NextEpisode) {
            while (true) {
                val currentState18 = mutableStateFlow4.value
                val state13 = currentState18 as ForYouState
                // Closes the sheet, resets the episode list to empty rather than null, and sets
                // the selected title and slug to null.
                if (mutableStateFlow4.compareAndSet(currentState18, state13.copy(showingSheet = null, seriesEpisodes = emptyList(), selectedSeriesTitle = null, selectedSeriesSlug = null)))
                    break
            }
        } else if (event is OpenShareIntent) {
            val shareIntent = event
            // Share text is the title, a space, then txtLink with {slug} replaced by ?slug=<slug>.
            // Title Show, slug abc and txtLink Watch {slug} give Show Watch ?slug=abc; the default
            // Share link has no placeholder, so it gives Show Share link.
            val postFix = (mutableStateFlow4.value as ForYouState).localization.txtLink
            val str = "?slug=" + shareIntent.seriesForYou.slug
            val replace = postFix.replace("{slug}", str)
            val episodeShareText = shareIntent.seriesForYou.title
            val ftr = episodeShareText + " " + replace
            while (true) {
                val currentState19 = mutableStateFlow4.value
                val state14 = currentState19 as ForYouState
                // A series with no episode contributes an empty image rather than failing.
                val channelLink = shareIntent.seriesForYou.episode?.coverImage ?: ""
                // Sheet, text and image change in one write, so no emitted state shows the share
                // sheet with the previous text.
                if (mutableStateFlow4.compareAndSet(currentState19, state14.copy(showingSheet = ContentType.Share, shareLink = ftr, shareImage = channelLink)))
                    break
            }
        } else if (event is NewEpisodeOpen) {
            while (true) {
                val currentState111 = mutableStateFlow4.value
                val state15 = currentState111 as ForYouState
                // Selecting another series only closes any open sheet.
                if (mutableStateFlow4.compareAndSet(currentState111, state15.copy(showingSheet = null)))
                    break
            }
        } else if (event is ItemContentTypeFunction) {
            // Offline: the connection error shows as an in-app notification.
            Analytics.track(Analytics.IN_APP_NOTIFICATION, InAppNotification(message = (mutableStateFlow4.value as ForYouState).localization.internetError))
        } else {
            // Any ForYouEvent type besides the six handled above throws instead of being ignored.
            throw NoWhenBranchMatchedException()
        }
        return Unit
    }
}
