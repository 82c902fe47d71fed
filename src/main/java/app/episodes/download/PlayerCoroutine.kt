/*
 * Packs several suspend bodies into one function object that can be handed straight to a coroutine
 * `launch` as its block. The private constructor holds generic slots (owner, target, subject,
 * number, extra), and each public constructor fills them for one `kind`. `invoke` switches on
 * `kind` and casts the slots back, so a constructor's slot layout must match the branch that reads
 * it. The branches load series details into the download screen state, attach a surface to the
 * player, apply a language choice, prepare a paywall sheet with its countdown, banner and
 * analytics, and toggle an episode like optimistically with rollback.
 */
package app.episodes.download

import app.events.Analytics
import analytics.ContentViewed
import app.analytics.events.PaywallShowed
import analytics.analyticsEvent
import android.view.SurfaceHolder
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.ss.ttvideoengine.TTVideoEngine
import com.teldetro.aresx.core.base.data
import config.AppConfig
import app.model3.InAppNotification
import content.SeriesContent
import dev.shorten.ui.paywal.Action
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import language.LanguageChanged
import app.localization.LanguageViewModel
import mapper.toSeriesContent
import model.DataResult
import app.model2.ErrorResult
import model.EventType
import model.Series
import app.model2.SuccessResult
import notification.NotificationBus
import paywall.PaywallActionCoroutine
import paywall.PaywallCountdownCoroutine
import paywall.PaywallLoadCoroutine
import app.paywall.PaywallSheetViewModel
import player.ContentInfo
import app.player.PlayerViewModel
import player.PlayerWrapper
import player.PlayerWrapperImpl
import player.ToggleLike
import shared.SharedCoroutine

/**
 * Coroutine bodies launched from several view models; [kind] selects which one runs.
 */
class PlayerCoroutine private constructor(
    private val kind: Int,
    private val owner: Any?,
    private val target: Any?,
    private val subject: Any?,
    private val number: Int,
    private val extra: Any?
) : suspend (CoroutineScope) -> Unit {

    /**
     * Kind 0 reads only `target`, so every other slot stays empty.
     */
    constructor(viewModel: EpisodeDownloadViewModel) : this(0, null, viewModel, null, 0, null)

    /**
     * Kind 3 stores `position` in `number`, which is later logged as text, and `info` in `extra`.
     */
    constructor(
        viewModel: PaywallSheetViewModel,
        action: Action,
        content: SeriesContent?,
        position: Int,
        info: ContentInfo
    ) : this(3, viewModel, action, content, position, info)

    /**
     * Kind 1 keeps the surface index in `number` and the ready callback in `extra`.
     */
    constructor(
        player: PlayerWrapper,
        index: Int,
        view: View,
        holder: SurfaceHolder,
        onReady: (TTVideoEngine) -> Unit
    ) : this(1, player, view, holder, index, onReady)

    /**
     * The caller picks the kind, with `first` going to `subject` and `second` to `extra`. Kind 2
     * reads them as a nullable language string and a `LanguageViewModel`. Any kind outside 0–3
     * reads them as a `PlayerViewModel` and a `ToggleLike`.
     */
    constructor(first: Any?, second: Any?, kind: Int) : this(kind, null, null, first, 0, second)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val viewModel = target as EpisodeDownloadViewModel
                val state = viewModel.uiState
                // The loading flag is raised before the use case runs, and each exit path below
                // clears it again.
                state.update { it.copy(isLoading = true) }
                // A successful result may still carry a null series, which is handled separately
                // below.
                val series = when (val result = viewModel.seriesDetailUseCase.execute(viewModel.seriesSlug) as DataResult) {
                    is SuccessResult -> result.value as Series?
                    is ErrorResult -> {
                        state.update { it.copy(isLoading = false, error = "Unknown error") }
                        return
                    }
                }
                if (series == null) {
                    state.update { it.copy(isLoading = false, error = "Series not found") }
                    return
                }
                val content = toSeriesContent(series, viewModel.languageCode.value, viewModel.watchHistory)
                // With no stored base URL the prefix is empty, so the cover path is used as is;
                // base "x/" plus path "p.jpg" gives "x/p.jpg". A null cover path always gives a
                // null `coverUrl`.
                val imageBaseUrl = viewModel.preferencesRepository.dataSource.imageBaseUrl.first() ?: ""
                state.update {
                    it.copy(
                        isLoading = false,
                        title = content.title,
                        episodes = content.episodes,
                        genres = content.genres,
                        isFavorite = content.isFavorite,
                        coverUrl = content.coverPath?.let { path -> imageBaseUrl + path }
                    )
                }
            }
            1 -> {
                val player = owner as PlayerWrapper
                val view = target as View
                val holder = subject as SurfaceHolder
                @Suppress("UNCHECKED_CAST")
                val onReady = extra as (TTVideoEngine) -> Unit
                // `number` is passed as the surface index together with `false`. The callback runs
                // only when an engine comes back; a null result skips it silently.
                val engine = (player as PlayerWrapperImpl).setSurface(number, view, false, holder)
                if (engine != null) {
                    onReady(engine)
                }
            }
            2 -> {
                val viewModel = extra as LanguageViewModel
                val language = subject as String?
                if (language != null) {
                    // The locale is applied first, then the choice is logged, stored under the
                    // "language" key and sent to the change-language use case.
                    viewModel.localeManager.applyLanguage(language)
                    Analytics.logEvent(analyticsEvent(EventType.LANGUAGE_SELECTED, value = language))
                    viewModel.preferencesRepository.dataSource.dataStore.putData("language", language)
                    val data = viewModel.changeLanguageUseCase.invoke(language).data
                }
                // Emitted whether or not a language was given, so listeners are notified in both
                // cases.
                viewModel.events.emit(LanguageChanged)
            }
            3 -> {
                val info = extra as ContentInfo
                val action = target as Action
                val content = subject as SeriesContent?
                val viewModel = owner as PaywallSheetViewModel
                val offerRepository = viewModel.offerRepository
                val uiState = viewModel.uiState
                // `withContext` suspends until this body finishes on the main dispatcher, so its
                // work completes before the paywall and banner lookups.
                withContext(Dispatchers.Main, SharedCoroutine(viewModel, content, 10))
                val paywall = offerRepository.findPaywall(action.value)
                val banner = offerRepository.findBanner(action.value)
                if (paywall != null) {
                    // Seconds are converted to milliseconds, so 30 seconds gives 30000.
                    val delayMillis = 1000L * paywall.countdownSeconds
                    // The countdown restarts only while the offer is unexpired and the user is not
                    // premium. The old job is cancelled first so two countdowns are not left
                    // running from here.
                    if (!uiState.value.isOfferExpired && !uiState.value.isPremium) {
                        viewModel.countdownJob?.cancel(null)
                        viewModel.countdownJob = viewModel.viewModelScope.launch(
                            block = PaywallCountdownCoroutine(delayMillis, viewModel, 0)
                        )
                    }
                    // Takes the first parameter keyed "is_web_priority"; a missing list or key
                    // yields null.
                    val webPriority = paywall.customParameters
                        ?.firstOrNull { it.key == "is_web_priority" }
                        ?.value
                    // Only "true", in any letter case, parses as true, so "TRUE" gives true while
                    // "1" or null gives false.
                    val parsedWebPriority = java.lang.Boolean.parseBoolean(webPriority)
                    // A configured override wins over the paywall's own parameter.
                    val isWebPriority = AppConfig.webPriorityOverride ?: parsedWebPriority
                    uiState.update {
                        it.copy(
                            isWebPriority = isWebPriority,
                            expiresAt = paywall.expiresAt,
                            customParameters = paywall.customParameters
                        )
                    }
                    // The load coroutine is started only when a paywall was found.
                    viewModel.viewModelScope.launch(block = PaywallLoadCoroutine(viewModel, 3))
                }
                // The action coroutine starts whether or not a paywall exists.
                viewModel.viewModelScope.launch(block = PaywallActionCoroutine(viewModel, action, 1))
                if (banner != null) {
                    // Banner fields are read into locals before the state update that copies them
                    // in.
                    val bannerTitle = banner.title
                    val bannerSubtitle = banner.subtitle
                    val bannerDescription = banner.description
                    val bannerButtonText = banner.buttonText
                    val bannerImageUrl = banner.imageUrl
                    val bannerDeeplink = banner.deeplink
                    val bannerEnabled = banner.isEnabled
                    val bannerDuration = banner.displayDuration
                    uiState.update {
                        it.copy(
                            bannerTitle = bannerTitle,
                            bannerSubtitle = bannerSubtitle,
                            bannerDescription = bannerDescription,
                            bannerButtonText = bannerButtonText,
                            bannerImageUrl = bannerImageUrl,
                            bannerDeeplink = bannerDeeplink,
                            isBannerEnabled = bannerEnabled,
                            bannerDuration = bannerDuration
                        )
                    }
                }
                // A missing paywall logs its id as the text "null", while the other fields fall
                // back to empty strings.
                val paywallId = paywall?.paywallId ?: "null"
                val placement = paywall?.placement ?: ""
                val contentId = content?.id ?: ""
                val position = number.toString()
                val userId = AppConfig.user.id
                val variant = paywall?.variant ?: ""
                // Reads the state after the updates above; products without an id are dropped, so
                // ids a, null, b give "a,b".
                val productIds = uiState.value.allProducts()
                    .mapNotNull { it.productId }
                    .joinToString(",")
                val contentName = info.contentName ?: ""
                Analytics.logEvent(
                    PaywallShowed(
                        paywallId, placement, contentId, position, variant, contentName,
                        "player_page", userId, "player", productIds
                    )
                )
                Analytics.logEvent(ContentViewed("episode", content?.id ?: ""))
                // Logged on every run of this branch, with the content type taken from `info`.
                viewModel.appEventsLogger.logEvent("Add to Cart", bundleOf("Content Type" to info.contentType))
            }
            else -> {
                val viewModel = subject as PlayerViewModel
                // Without a series or slug the branch returns before touching any state.
                val series = viewModel.series ?: return
                val slug = series.slug ?: return
                val toggle = extra as ToggleLike
                val episode = toggle.episode
                // A missing episode counts as not liked, so the toggle becomes a like.
                val wasLiked = episode?.isLiked ?: false
                val liked = !wasLiked
                val uiState = viewModel.uiState
                // Kept so the optimistic update can be rolled back if the request fails.
                val previous = uiState.value
                // The new list is built from the current snapshot before the update and is null
                // when there is no series content.
                val episodes = uiState.value.seriesContent?.episodes?.map {
                    if (it.id == episode?.id) it.copy(isLiked = liked) else it
                }
                uiState.update { current ->
                    if (episodes != null) {
                        // update may re-run this lambda if uiState changes concurrently. Repeating
                        // it is harmless because it looks up the same episode id in the same
                        // list.
                        viewModel.selectedEpisode.update { selected ->
                            selected.copy(
                                episode = episodes.firstOrNull { it.id == selected.episode?.id }
                            )
                        }
                        current.copy(seriesContent = current.seriesContent?.copy(episodes = episodes))
                    } else {
                        current
                    }
                }
                // The previous state picks the request: removing sends only the slug, while adding
                // also sends the episode id as text.
                val success = if (wasLiked) {
                    viewModel.removeLikeUseCase.execute(slug) as Boolean
                } else {
                    viewModel.addLikeUseCase.execute(slug, (episode?.id).toString()) as Boolean
                }
                if (success) {
                    // Only a successful like raises a notification; a successful unlike sends
                    // nothing.
                    if (liked) {
                        NotificationBus.send(
                            NotificationBus.events,
                            InAppNotification(
                                uiState.value.texts.likedMessage.replace(
                                    "{number}",
                                    (viewModel.series?.id).toString(),
                                    false
                                ),
                                499,
                                uiState.value.texts.likedAction,
                                null
                            )
                        )
                    }
                } else {
                    // On failure the whole state is reset to the snapshot taken before the
                    // optimistic change.
                    uiState.value = previous
                    // The selected episode lives outside that snapshot, so its flag is reverted
                    // separately, and only when it is the toggled episode.
                    viewModel.selectedEpisode.update { selected ->
                        selected.copy(
                            episode = selected.episode?.let {
                                if (it.id == episode?.id) it.copy(isLiked = wasLiked) else it
                            }
                        )
                    }
                }
            }
        }
    }
}
