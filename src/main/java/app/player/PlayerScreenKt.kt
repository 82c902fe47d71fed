/*
 * Builds the episode player as a vertical pager in which every page hosts its own video engine,
 * with sheets, overlays and gestures layered over it. User actions travel up as events through the
 * process callback, and the view model's effects come back down a SharedFlow that PlayerPanels
 * collects to navigate, scroll or show messages. Each page keeps its engine in engineState, which
 * VideoSurface fills once the engine is created or its surface is set. PlayerControls then drives
 * play, pause, speed, resolution, subtitles and picture-in-picture from effects keyed on that
 * engine and on the page's active flag. AppSignals flows carry overlay, picture-in-picture and
 * playback signals between this screen and the rest of the app.
 */
@file:JvmName("PlayerScreenKt")

package app.player

import dev.shorten.R
import android.app.Activity
import android.app.PictureInPictureParams
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Build
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import app.model.Dubbing
import app.model3.SeriesDetail
import app.ads4.AdEvent2
import app.foryou.PlayerEventHandler
import dev.shorten.ui.presentation.activity.main.MainActivity
import app.model3.SeriesSeason
import app.ui.components.LifecycleEventEffect
import app.navigation.NavRouteBuilder as EpisodeDownloadNavigator
import app.paywall.PayWallState
import app.paywall.SharedPayWallViewModel
import app.paywall3.PaywallManager
import dev.shorten.ui.paywal.Action
import app.player.components.EpisodeTitleBar
import app.compose.LoadingBox
import app.compose.PlayerOverlay
import app.compose.ProgressOverlay
import app.compose.ShadowedText
import app.billing2.CrashReporter
import app.model2.Suggestion
import app.model2.VideoQuality
import app.compose.ResolutionSheet
import app.signals.AppSignals
import app.base.CoroutineRunner
import app.suggestions.SuggestionsSheet
import app.theme.ScrimColor
import app.unlock.UnlockSheet
import app.foryou.PipDisposableEffect
import pip.PipManager
import mappers.toLockableItem
import coil3.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.ss.ttm.player.PlaybackParams
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineCallback
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Collects the view model's UI, episode and paywall state and hands it to PlayerPanels, along with
 * the effect flow exposed read-only through asSharedFlow.
 */
@Composable
fun PlayerScreen(
    navUp: () -> Unit,
    navToPlayerViaSuggestion: (Any?) -> Unit,
    navToPlayer: (Int) -> Unit,
    navigateToEpisodeDownload: EpisodeDownloadNavigator
) {
    val viewModel: PlayerViewModel = hiltViewModel()
    // "Watch now" on a suggestion opens the player of that series.
    LaunchedEffect(viewModel) {
        // Only OpenSeriesEffect is acted on here, and every other effect from this flow is
        // ignored. The collector restarts only if the view model instance changes.
        viewModel.effects.collect { if (it is OpenSeriesEffect) navToPlayerViaSuggestion(it.series.toLockableItem()) }
    }
    val state by viewModel.uiState.collectAsState()
    val payViewModel: SharedPayWallViewModel = hiltViewModel()
    val payWallState by payViewModel.stateFlow.collectAsState()
    val episodeState by viewModel.episodeState.collectAsState()

    // The Box supplies the BoxScope receiver that PlayerPanels requires.
    Box {
        PlayerPanels(
            sharedPayWallViewModel = payViewModel,
            payWallState = payWallState,
            state = state,
            epState = episodeState,
            effect = viewModel.effectFlow.asSharedFlow(),
            player = viewModel.player,
            paywallListener = viewModel,
            process = viewModel::process,
            exitScreen = { navUp() },
            navToPlayerViaSuggestion = { id -> navToPlayerViaSuggestion(id) },
            navToPlayer = { id -> navToPlayer(id) },
            navigateToEpisodeDownload = navigateToEpisodeDownload
        )
    }
}

/**
 * Owns the pager, the option sheets, the ad listener and the effect collector. Each page's
 * playback is delegated to PlayerControls, while this function turns effects into navigation, page
 * scrolls and toasts.
 */
@Composable
fun BoxScope.PlayerPanels(
    sharedPayWallViewModel: SharedPayWallViewModel,
    payWallState: PayWallState,
    state: PlayerUiState,
    epState: SeasonSelection,
    effect: SharedFlow<PlayerEffect>,
    player: PlayerWrapper,
    paywallListener: PlayerViewModel,
    process: (Any?) -> Unit,
    exitScreen: () -> Unit,
    navToPlayerViaSuggestion: (Int) -> Unit,
    navToPlayer: (Int) -> Unit,
    navigateToEpisodeDownload: EpisodeDownloadNavigator
) {
    // Scope for the ScrollToPage animation, so the scroll runs in its own coroutine and the effect
    // collector keeps receiving.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // While the overlay signal is true, user scrolling is off and every page is covered by the
    // scrim.
    val overlayVisible = AppSignals.overlayVisible.collectAsState()
    val isInPip = AppSignals.pipMode.collectAsState()

    // The event carries the fullscreen flag, so the handling can differ between fullscreen and
    // portrait.
    BackHandler {
        process(VideoEvent.BackPressed(state.isFullScreen))
    }

    // Null when the context is not an Activity, so every window, orientation and
    // picture-in-picture call below is null-safe.
    val activity = context as? Activity
    // The screen stays on only while this screen is composed. Leaving it also releases the player
    // and resets picture-in-picture.
    DisposableEffect(Unit) {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        PipManager.setPlayerActive(true)
        // As the last expression of the block, its result serves as this DisposableEffect's
        // dispose handler.
        PipDisposableEffect(player, activity, 1)
    }
    // Picture-in-picture is for members only: the premium flag reaches PipManager and auto-enter.
    LaunchedEffect(state.isPremium) {
        PipManager.setPremium(state.isPremium)
        // Auto-enter is set up only when the host is MainActivity.
        if (activity is MainActivity) MainActivity.setupAutoEnterPip(activity, state.isPremium)
    }

    val unlockState = state.suggestionEventsState
    val isLoading = state.showProgressLoading
    val playbackInfo = state.param
    val suggestion = state.suggestionV2State
    val drama = state.detail
    val panel = state.showingSheet
    // Fullscreen asks for sensor landscape, which allows either landscape direction. Leaving
    // fullscreen locks the screen to portrait.
    LaunchedEffect(state.isFullScreen) {
        @Suppress("SourceLockedOrientationActivity")
        activity?.requestedOrientation = if (state.isFullScreen) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    // The start page is the index of the episode whose number equals currentEpisode, and a missing
    // match (-1) becomes page 0. For example, episodes numbered 1 to 10 with currentEpisode 4
    // start on page 3. The page count lambda reads state.detail each time, so it follows the
    // state. The two branches are separate call sites, so the first time drama becomes non-null a
    // new pager state is created with this start page.
    val pagerState = if (drama != null) {
        rememberPagerState(initialPage = drama.allPublishedEpisodes.indexOfFirst { it.number == drama.currentEpisode }.coerceAtLeast(0)) { state.detail?.allPublishedEpisodes?.size ?: 0 }
    } else {
        rememberPagerState(initialPage = 0) { 0 }
    }

    // The loading animation is loaded once from a raw resource. Its progress plays a single
    // iteration, and each page draws it only while it is playing.
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_animation))
    val progress = animateLottieCompositionAsState(composition.value)

    // Resolutions reported per page by the player
    val resolutionOptions = remember { mutableStateOf<Map<Int, List<Resolution>>>(emptyMap()) }
    // -1 means no page has settled yet, so the first settle on any page counts as a change.
    val currentPlayingIndex = remember { mutableIntStateOf(-1) }
    val isControlsLocked = remember { mutableStateOf(false) }
    val isInteractive = remember { mutableStateOf(false) }
    val playbackPosition = remember { mutableStateOf(0L) }
    // Set when a ScrollToPage effect starts scrolling, and cleared when the pager settles on a
    // different page.
    val isSwitchingEpisode = remember { mutableStateOf(false) }

    // A rewarded ad's events reach the view model with the series and the episode on screen (its
    // reward credits coins through coin/gain). Added straight to the activity's AdManager, so the
    // last event of an earlier ad is not replayed here.
    val screenState = rememberUpdatedState(state)
    val adManager = (context as? MainActivity)?.settings
    DisposableEffect(adManager, pagerState) {
        // An ad event is dropped when the series or the episode on the current page is not loaded.
        val listener = PlayerEventHandler({ event: AdEvent2? ->
            val series = screenState.value.detail
            val episode = screenState.value.episodeAt(pagerState.currentPage)
            if (series != null && episode != null) process(OnAdEvent(event, episode, series))
        }, 1)
        adManager?.listeners?.add(listener)
        // Removing the listener on dispose stops ad events from reaching a view model of a screen
        // that has left.
        onDispose { adManager?.listeners?.remove(listener) }
    }

    // When the series changes or the screen leaves, this reports the page that is current at that
    // moment.
    DisposableEffect(drama) {
        onDispose {
            process(VideoEvent.PageLeft(pagerState.currentPage))
        }
    }

    // The collector restarts whenever the pager state, series, playback info or playing index
    // changes, so the lambdas inside use current values.
    LaunchedEffect(pagerState, drama, playbackInfo, currentPlayingIndex.intValue) {
        effect.collect { playerEffect ->
            when (playerEffect) {
                is PlayerEffect.Exit -> exitScreen()
                is PlayerEffect.OpenSuggestion -> navToPlayerViaSuggestion(playerEffect.dramaId)
                is PlayerEffect.OpenDrama -> navToPlayer(playerEffect.dramaId)
                is PlayerEffect.ScrollToPage -> coroutineScope.launch {
                    isSwitchingEpisode.value = true
                    pagerState.animateScrollToPage(playerEffect.page)
                }
                is PlayerEffect.OpenDownload -> state.detail?.let { navigateToEpisodeDownload(it.slug, it.title, it.hash, null) }
                is PlayerEffect.ShowMessage -> Toast.makeText(context, playerEffect.message, Toast.LENGTH_SHORT).show()
                else -> process(VideoEvent.EffectHandled(playerEffect))
            }
        }
    }

    // The effect runs when scrolling starts and again when it stops, and it acts only on the stop.
    // Settling on a new page with a loaded series records that page as playing and resets the
    // position. For example, a swipe from page 2 to page 3 sets the index to 3. Settling back on
    // page 2 after a swipe that did not change pages does nothing.
    LaunchedEffect(pagerState.isScrollInProgress) {
        if (!pagerState.isScrollInProgress) {
            val page = pagerState.currentPage
            if (currentPlayingIndex.intValue != page && state.detail != null) {
                currentPlayingIndex.intValue = page
                playbackPosition.value = 0L
                isInteractive.value = true
                isSwitchingEpisode.value = false
            }
        }
    }

    // On the last page, a drag whose available y is negative reports ReachedLastEpisode, and it
    // can fire on many events of one drag. Returning Offset.Zero consumes nothing, so the pager
    // still gets the whole scroll.
    val nestedScrollConnection = remember(pagerState) {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                if (pagerState.currentPage == pagerState.pageCount - 1 && available.y < 0) {
                    process(VideoEvent.ReachedLastEpisode)
                }
                return Offset.Zero
            }
        }
    }
    val modifier = Modifier.fillMaxSize().nestedScroll(nestedScrollConnection)
    // Scrolling is off while loading, while the overlay is up, or while the controls are locked.
    val userScrollEnabled = !isLoading && !overlayVisible.value && !isControlsLocked.value

    VerticalPager(
        state = pagerState,
        modifier = modifier,
        userScrollEnabled = userScrollEnabled
    ) { page ->
        val pageDrama = state.detail ?: return@VerticalPager
        // The player counts as paused by the user whenever paywall info is present. Loading shows
        // only while the pager is idle. Only the page of currentEpisode resumes, using param.time
        // or else watchingDuration, and every other page starts at 0. For example, if
        // currentEpisode is 5 at page 4, page 4 resumes while page 5 starts at 0.
        PlayerControls(
            onBack = { process(VideoEvent.BackPressed(state.isFullScreen)) },
            state = state,
            coverVideo = overlayVisible.value,
            settings = state.dubbingLanguage?.dubbing,
            unlockState = state.suggestionEventsState,
            isPausedByUser = state.payWallInfo != null,
            isActivePage = page == pagerState.currentPage,
            showLoading = !pagerState.isScrollInProgress,
            playbackInfo = state.param,
            compact = state.showingSheet != null,
            drama = pageDrama,
            isLandscape = state.isFullScreen,
            userInfo = state.localization,
            speed = state.playSpeed,
            page = page,
            resumePosition = if (pageDrama.allPublishedEpisodes.getOrNull(page)?.number == pageDrama.currentEpisode) state.param.time ?: pageDrama.watchingDuration else 0,
            isInPip = isInPip.value,
            player = player,
            controlsLocked = isControlsLocked.value,
            subtitleTrack = state.subtitleLanguage,
            onEpisodeProgress = { index, position -> paywallListener.onLeavingScreen(index, position) },
            process = process,
            loadingComposition = composition.value,
            onRetry = { process(VideoEvent.Retry(page)) },
            resolution = state.resolution,
            resolutionListener = { index: Int, options: List<Resolution> ->
                resolutionOptions.value = resolutionOptions.value + (index to options)
            },
            onFirstFrame = { index -> process(VideoEvent.FirstFrame(index)) },
            onSpeedUpChanged = { enabled -> process(VideoEvent.SpeedUp(enabled)) }
        ) {
            // The parent's loading animation is drawn inside each page while it plays.
            if (progress.isPlaying) {
                LottieAnimation(composition.value, { progress.progress })
            }
        }
    }

    // Each panel value opens at most one sheet. Picking an episode here is sent as EpisodeSelected
    // with its index.
    if (panel == PlayerPanel.Episodes) {
        PageSelectionSheet(process, state, epState, pagerState.currentPage, { index: Int ->
            process(VideoEvent.EpisodeSelected(index))
        })
    }
    if (panel == PlayerPanel.ComingSoon) {
        // The reminder action only fires when the series detail is loaded. Both of the last two
        // handlers dismiss the panel.
        EpisodeActionsSheet(
            state,
            pagerState.currentPage,
            { _: SeriesSeason -> state.detail?.let { process(PlayerEvent.ReminderClicked(it)) } },
            { season: SeriesSeason -> process(VideoEvent.OpenComingSoon(season.hash)) },
            { _: SeriesSeason, _: Boolean -> process(PlayerEvent.FavoriteClicked()) },
            { process(VideoEvent.Share) },
            { process(VideoEvent.OpenWatchlist) },
            { process(VideoEvent.DismissPanel) },
            { process(VideoEvent.DismissPanel) }
        )
    }
    if (panel == PlayerPanel.Dubbing) {
        // The sheet gets the current page's episode and its dubbing list, and both are null when
        // that page has no episode.
        DubbingSheet(process, state, state.episodeAt(pagerState.currentPage), state.episodeAt(pagerState.currentPage)?.dubbingList)
    }
    if (panel == PlayerPanel.Subtitle) {
        SubtitleSheet(process, state, state.episodeAt(pagerState.currentPage))
    }
    if (panel == PlayerPanel.Speed) {
        // A picked speed is matched to a PlaybackSpeeds entry by float equality. If nothing
        // matches, no event is sent.
        SpeedSheet(process, state, { speed: Float -> PlaybackSpeeds.SPEEDS.firstOrNull { it.speed.toFloat() == speed }?.let { process(VideoEvent.SpeedSelected(it)) } })
    }
    // The sheet appears only after the current page's engine has reported its resolutions. Until
    // then the panel value shows nothing.
    if (panel == PlayerPanel.Resolution && resolutionOptions.value.containsKey(pagerState.currentPage)) {
        val options = resolutionOptions.value[pagerState.currentPage]
        ResolutionSheet(process, state, options ?: emptyList())
    }
    // Keyed on panel, so each switch to Download navigates once, passing the name of the quality
    // whose resolution matches the current one, or null. DownloadOpened then lets the view model
    // move off that panel.
    LaunchedEffect(panel) {
        state.detail?.takeIf { panel == PlayerPanel.Download }?.let { download ->
            navigateToEpisodeDownload(download.slug, download.title, download.hash, VideoQuality.entries.firstOrNull { it.resolution == state.resolution }?.name)
            process(VideoEvent.DownloadOpened)
        }
    }
    // Drawn after the pager, so it sits above the pages while loading is shown.
    if (isLoading) {
        LoadingBox()
    }
    // A download without membership opens the paywall.
    if (panel == PlayerPanel.DownloadPaywall) LaunchedEffect(Unit) {
        PaywallManager.show(Action.PLAYER)
        process(VideoEvent.DismissPanel)
    }
    val payWallInfo = state.payWallInfo
    // Offers the single paywalled episode. Every choice goes back to the view model as an event.
    if (payWallInfo != null && payWallInfo.showPremiumAndAd) {
        val options = listOf(payWallInfo.episode)
        UnlockSheet(
            state.localization,
            { option -> process(VideoEvent.Unlock(option)) },
            { process(VideoEvent.WatchAd) },
            { process(VideoEvent.DismissUnlock) },
            Modifier,
            options
        )
    }
    // Shown only in the showing-suggestions state, with the page the suggestions were opened from.
    if (suggestion is ShowingSuggestionsState) {
        SuggestionsSheet(
            suggestion.suggestions,
            state.localization,
            playbackInfo.slug,
            pagerState.currentPage,
            state.isFullScreen,
            suggestion.previousPage,
            { item: Suggestion, _: Int -> process(PlayerEvent.SuggestionWatchNowClicked(item)) },
            { item: Suggestion -> process(PlayerEvent.SuggestionFavoriteClicked(item)) },
            { process(VideoEvent.DismissSuggestion) }
        )
    }
    // The result code of the launched activity is passed on as an event. This launcher is handed
    // to the share call below.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        process(VideoEvent.ActivityResult(result.resultCode))
    }
    // For example, with slug abc, the {slug} placeholder becomes ?slug=abc. The image is cdnUrl
    // joined to the series image path. Keyed on panel, so sharing starts once per switch into
    // Share.
    LaunchedEffect(panel) {
        // The share text is the description and the share link with the series slug filled in.
        if (panel == PlayerPanel.Share) CrashReporter.shareContent(context, playbackInfo.description.orEmpty() + " " +
            state.localization.shareLink.replace("{slug}", "?slug=" + playbackInfo.slug), state.cdnUrl + state.detail?.image.orEmpty(), launcher)
    }
}

/**
 * Runs one pager page. The engine arrives from VideoSurface into engineState, and effects keyed on
 * that engine apply resolution, speed, subtitles, callbacks and play/pause whenever it or their
 * inputs change. User pause, paywall, lifecycle and picture-in-picture state decide when playback
 * may run.
 */
@Composable
fun PlayerControls(
    onBack: () -> Unit,
    state: PlayerUiState,
    coverVideo: Boolean,
    settings: Dubbing?,
    unlockState: CoroutineRunner,
    isPausedByUser: Boolean,
    isActivePage: Boolean,
    showLoading: Boolean,
    playbackInfo: Player2,
    compact: Boolean,
    drama: SeriesDetail,
    isLandscape: Boolean,
    userInfo: VideoLocalization,
    speed: VideoSpeed,
    page: Int,
    resumePosition: Int,
    isInPip: Boolean,
    player: PlayerWrapper,
    controlsLocked: Boolean,
    subtitleTrack: Int?,
    onEpisodeProgress: (Int, Int) -> Unit,
    process: (Any?) -> Unit,
    loadingComposition: LottieComposition?,
    onRetry: () -> Unit,
    resolution: Resolution?,
    resolutionListener: (Int, List<Resolution>) -> Unit,
    onFirstFrame: (Int) -> Unit,
    onSpeedUpChanged: (Boolean) -> Unit,
    content: @Composable () -> Unit
) {
    // Null when the page index is past the published episodes, so the overlay, title and thumbnail
    // that need it are skipped.
    val episode = remember(page, drama, settings) { drama.allPublishedEpisodes.getOrNull(page) }
    // Latest playback position in milliseconds, fed by the engine callback and read for progress
    // and pause reports.
    val progressMs = remember { mutableIntStateOf(0) }
    val engineState = remember { mutableStateOf<TTVideoEngine?>(null) }
    val showTitle = remember { mutableStateOf(true) }
    val canResume = remember { mutableStateOf(true) }
    // Remembered without keys, so it is decided from the page's first composition and never
    // recomputed.
    val isTeaser = remember { episode?.type == "teaser" }
    val controlsVisible = remember { mutableStateOf(true) }
    val hintVisible = remember { mutableStateOf(false) }
    val isCompleted = remember { mutableStateOf(false) }
    val isSeeking = remember { mutableStateOf(false) }
    val retryCount = remember { mutableIntStateOf(0) }
    // Both are keyed on the dubbing, because a new dubbing gets a new engine that must prepare and
    // render its first frame again.
    val isPrepared = remember(settings) { mutableStateOf(false) }
    val isRendered = remember(settings) { mutableStateOf(false) }
    val subtitleText = remember { mutableStateOf<String?>("") }
    // Window bounds of the video, used as the picture-in-picture source hint.
    val videoBounds = remember { mutableStateOf<Rect?>(null) }
    val isSpeedUp = remember { mutableStateOf(false) }
    // A new callback is built per dubbing, and its local completed flag makes EpisodeFinished fire
    // once per callback. For example, with a 60 s episode, position 59999 gives 59 and does
    // nothing, while 60000 gives 60 and fires. The handlers capture page, episode and drama as
    // they were at creation.
    val engineCallback: VideoEngineCallback = remember(settings) {
        var completed = false
        EngineCallbackAdapter(
            { isRendered.value = true; onFirstFrame(page) },
            { isPrepared.value = true },
            { showTitle.value = false },
            { position: Int ->
                progressMs.intValue = position
                process(OnPlayingEvent(position))
                if (!completed && episode != null && position / 1000 >= episode.duration) {
                    completed = true
                    isCompleted.value = true
                    process(VideoEvent.EpisodeFinished(drama.title, page))
                }
            },
            { onEpisodeProgress(page, progressMs.intValue) }
        )
    }

    // A new dubbing plays in an engine of its own, made from the page's new source.
    LaunchedEffect(settings) { engineState.value = null }
    // The page's supported resolutions are reported first, as an empty list when the engine gives
    // none, and the chosen resolution is applied afterward.
    LaunchedEffect(readEngineState(engineState), resolution) {
        val engine = readEngineState(engineState) ?: return@LaunchedEffect
        resolutionListener(page, engine.supportedResolutionTypes()?.toList().orEmpty())
        if (resolution != null) {
            engine.configResolution(resolution)
        }
    }
    // Reapplies the selected speed to each new engine and whenever the speed changes.
    LaunchedEffect(readEngineState(engineState), speed) {
        readEngineState(engineState)?.setPlaybackParams(PlaybackParams().setSpeed(speed.speed.toFloat()))
    }
    // A new engine starts without the previous engine's subtitle line.
    LaunchedEffect(readEngineState(engineState)) {
        subtitleText.value = ""
    }
    // Auto-play needs the engine prepared, this page active, the pager settled, and no user pause.
    // canResume is cleared by a user pause, so this effect cannot override it; once it is set again
    // (an unlock closed its sheet), this effect plays.
    LaunchedEffect(isPrepared.value, isActivePage, showLoading, isPausedByUser, canResume.value) {
        val engine = readEngineState(engineState)
        if (isPrepared.value && isActivePage && showLoading && !isPausedByUser && canResume.value) {
            engine?.play()
        } else if (!isActivePage) {
            retryCount.intValue = 0
            engine?.pause()
        }
    }
    val activity = LocalContext.current as? Activity
    // On becoming active, playback starts from resumePosition and the start is reported. It plays
    // only when there is no user pause.
    LaunchedEffect(isActivePage, readEngineState(engineState)) {
        val engine = readEngineState(engineState) ?: return@LaunchedEffect
        if (isActivePage) {
            engine.setStartTime(resumePosition)
            if (!isPausedByUser) engine.play()
            onEpisodeProgress(page, resumePosition)
            process(VideoEvent.EpisodeStarted(page))
        } else {
            engine.pause()
        }
    }
    // Resetting to zero makes a page that was left show an empty progress bar.
    LaunchedEffect(isActivePage) {
        if (!isActivePage) {
            progressMs.intValue = 0
        }
    }
    // Applies only from API 26 (O) on, for the active page, and once bounds are known. The title
    // and render flags are keys too, so the hint is set again when they change.
    LaunchedEffect(readFlagState(showTitle), isInPip, isActivePage, videoBounds.value, isRendered.value) {
        val bounds = videoBounds.value
        if (isActivePage && bounds != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity?.setPictureInPictureParams(
                PictureInPictureParams.Builder().setSourceRectHint(bounds).build()
            )
        }
    }
    // A null track leaves the engine's subtitle setting unchanged.
    LaunchedEffect(readEngineState(engineState), subtitleTrack) {
        if (subtitleTrack != null) {
            readEngineState(engineState)?.setIntOption(TTVideoEngine.PLAYER_OPTION_SWITCH_SUB_ID, subtitleTrack)
        }
    }
    // The engine reports the subtitle line of the selected track; SubInfoCallback keeps it.
    LaunchedEffect(readEngineState(engineState)) {
        readEngineState(engineState)?.setSubInfoCallBack(SubInfoCallback(subtitleText))
    }
    // Set again when the engine or callback changes, so a new dubbing's callback reaches the
    // current engine.
    LaunchedEffect(readEngineState(engineState), engineCallback) {
        readEngineState(engineState)?.setVideoEngineCallback(engineCallback)
    }
    // These holders give onDispose the last engine, speed and speed-up flag. If the page leaves
    // mid long-press, the engine goes back to normal speed.
    val currentEngine = rememberUpdatedState(readEngineState(engineState))
    val currentSpeed = rememberUpdatedState(speed)
    val currentSpeedUp = rememberUpdatedState(isSpeedUp.value)
    DisposableEffect(Unit) {
        onDispose {
            if (currentSpeedUp.value) {
                currentEngine.value?.setPlaybackParams(PlaybackParams().setSpeed(currentSpeed.value.speed.toFloat()))
            }
        }
    }
    // Fires on composition with false, then on every press and release.
    LaunchedEffect(isSpeedUp.value) {
        onSpeedUpChanged(isSpeedUp.value)
    }
    // The focused page takes the picture-in-picture buttons; "next" stops auto-resume.
    LaunchedEffect(isActivePage, readEngineState(engineState)) {
        // The next-action handler clears canResume, which stops the auto-play effect from
        // restarting playback.
        pipActionRegistrationJob(isActivePage, page, engineState, { _, _ -> canResume.value = false }, process, drama.episodeCount)
    }
    // The lock hint shows only when the controls are locked, visible, and the title is hidden.
    LaunchedEffect(readBooleanState(controlsVisible), controlsLocked, readFlagState(showTitle)) {
        hintVisible.value = controlsLocked && readBooleanState(controlsVisible) && !readFlagState(showTitle)
    }
    // Pausing records the position. When the pause is lifted, auto-resume is allowed again, but
    // playback restarts here only once the title is hidden.
    LaunchedEffect(isPausedByUser) {
        val engine = readEngineState(engineState)
        if (isPausedByUser) {
            canResume.value = false
            engine?.pause()
            process(VideoEvent.Paused(progressMs.intValue))
        } else {
            canResume.value = true
            if (!readFlagState(showTitle)) {
                engine?.play()
            }
        }
    }
    // When paywall info appears on the active page, playback pauses and the controls and hint are
    // hidden.
    LaunchedEffect(state.payWallInfo) {
        if (state.payWallInfo != null && isActivePage) {
            readEngineState(engineState)?.pause()
            controlsVisible.value = false
            hintVisible.value = false
        }
    }

    // While a sheet is open, the page takes 90% of the height.
    Box(modifier = Modifier.fillMaxWidth().fillMaxHeight(if (compact) 0.9f else 1f)) {
        // VideoSurface's showLoading receives isActivePage and its isFullScreen receives this
        // page's showLoading, meaning the pager is idle. It prepares an engine only when both are
        // true. surfaceReady receives isLandscape and isLoading receives isInPip. A created engine
        // is stored through navToPlayer.
        VideoSurface(
            page = page,
            player = player,
            engine = readEngineState(engineState),
            modifier = Modifier.pointerInput(isInPip, readFlagState(showTitle), speed, readEngineState(engineState)) {
                // A tap toggles the controls. A long press after the title is hidden plays at
                // double speed, so 1.5 becomes 3.0, and releasing restores the speed. The
                // pointerInput keys restart detection, so these lambdas see the current speed and
                // engine.
                detectTapGestures(
                    onTap = {
                        if (!isInPip) {
                            controlsVisible.value = !readBooleanState(controlsVisible)
                        }
                    },
                    onLongPress = {
                        if (!isInPip && !readFlagState(showTitle)) {
                            isSpeedUp.value = true
                            hintVisible.value = false
                            readEngineState(engineState)?.setPlaybackParams(PlaybackParams().setSpeed(speed.speed.toFloat() * 2))
                        }
                    },
                    onPress = {
                        tryAwaitRelease()
                        if (isSpeedUp.value) {
                            isSpeedUp.value = false
                            readEngineState(engineState)?.setPlaybackParams(PlaybackParams().setSpeed(speed.speed.toFloat()))
                        }
                    }
                )
            },
            showLoading = isActivePage,
            isFullScreen = showLoading,
            navToPlayer = { engine -> engineState.value = engine },
            onSeekBarPostionUpdate = { process(VideoEvent.PlayPauseClicked(page)) },
            onProgressUpdated = { bounds -> videoBounds.value = bounds },
            surfaceReady = isLandscape,
            isLoading = isInPip,
            isOffline = state.isOfflineMode,
            videoId = state.hlsVideoId,
            sourceName = playbackInfo.sourceNavigation,
            sourceType = playbackInfo.downloadSource,
            resolutionName = VideoQuality.entries.firstOrNull { it.resolution == resolution }?.name
        )
        if (!isInPip) {
            // The first page shows subtitles only once playback has started
            if (!(page == 0 && !isRendered.value) && subtitleTrack != null) {
                with(ShadowedText) { drawTitle(subtitleText.value) }
            }
        }
        // Loops until the first frame is rendered, and only while the pager is idle.
        if (!isInPip && !isRendered.value && showLoading) {
            val bufferingProgress = animateLottieCompositionAsState(loadingComposition, iterations = LottieConstants.IterateForever)
            ProgressOverlay(loadingComposition) { bufferingProgress.progress }
        }
        if (!isInPip && episode != null) {
            // Whole seconds played divided by the episode length. For example, 45300 ms of a 90 s
            // episode gives 45 / 90 = 0.5. A zero duration gives 0.
            val progress = if (episode.duration > 0) (progressMs.intValue / 1000).toFloat() / episode.duration else 0f
            // Seeking converts a fraction to milliseconds. For example, 0.25 of a 120 s episode
            // seeks to 30000.
            PlayerOverlay(
                playbackInfo,
                readBooleanState(controlsVisible),
                settings,
                drama,
                drama.title,
                episode,
                subtitleTrack,
                userInfo,
                progress,
                speed,
                resolution,
                isTeaser,
                isLandscape,
                state.isFullScreen,
                { onEpisodeProgress(page, progressMs.intValue) },
                process,
                { fraction: Float ->
                    readEngineState(engineState)?.seekTo((fraction * episode.duration * 1000).toInt(), null)
                }
            )
        }
        if (!isInPip) {
            // The scrim sits at zIndex 2, above the video. Without it, the thumbnail covers the
            // surface until the first frame renders.
            if (coverVideo) {
                Box(Modifier.fillMaxSize().zIndex(2f).background(ScrimColor))
            } else {
                if (episode?.thumbnail != null && !isRendered.value) {
                    AsyncImage(
                        model = episode.thumbnail,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize().background(ScrimColor),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
        if (!isInPip) {
            // Draws the parent's content above the video and overlays.
            content()
            val title = playbackInfo.title ?: drama.title
            val episodeNumber = episode?.number ?: page
            // While the episode is unknown the title bar shows as locked when the controls are
            // visible. Otherwise it is locked when the episode is.
            val locked = episode?.locked ?: readBooleanState(controlsVisible)
            EpisodeTitleBar(
                Modifier.fillMaxWidth().align(Alignment.TopCenter),
                title,
                episodeNumber,
                drama.episodeCount,
                locked,
                { onBack() }
            )
        }
        // Fades the speed-up icon in and out over 150 ms while a long press holds.
        AnimatedVisibility(
            visible = isSpeedUp.value,
            modifier = Modifier.align(Alignment.TopCenter).statusBarsPadding().padding(top = 80.dp),
            enter = fadeIn(tween(150)),
            exit = fadeOut(tween(150))
        ) {
            Icon(Icons.Filled.PlayArrow, contentDescription = null)
        }
    }
    LaunchedEffect(isInPip) {
        // Each page writes the picture-in-picture state it received back to the shared signal.
        AppSignals.pipMode.value = isInPip
    }
    // On pause, the active page stops and records its position. On resume, it plays only if its
    // engine is prepared, rendered and not finished. On destroy, every page asks the player to
    // release its engines.
    LifecycleEventEffect { _, event ->
        val engine = readEngineState(engineState)
        when (event) {
            Lifecycle.Event.ON_PAUSE -> if (isActivePage) {
                isSeeking.value = false
                engine?.pause()
                process(VideoEvent.Paused(progressMs.intValue))
            }
            Lifecycle.Event.ON_RESUME -> if (isActivePage && isPrepared.value && isRendered.value && !isCompleted.value) {
                retryCount.intValue = 0
                engine?.play()
            }
            Lifecycle.Event.ON_DESTROY -> player.releaseEngines(true)
            else -> Unit
        }
    }
}

/**
 * Hosts the page's video view. Once the view's surface is ready, player.setSurface may return an
 * engine that navToPlayer hands to PlayerControls, and the view is attached to whatever engine is
 * current. The surface is sized to fit a 9:16 video, and its window bounds are reported upward.
 */
@Composable
fun BoxScope.VideoSurface(
    page: Int,
    player: PlayerWrapper,
    engine: TTVideoEngine?,
    modifier: Modifier,
    showLoading: Boolean,
    isFullScreen: Boolean,
    navToPlayer: (TTVideoEngine) -> Unit,
    onSeekBarPostionUpdate: () -> Unit,
    onProgressUpdated: (Rect) -> Unit,
    surfaceReady: Boolean,
    isLoading: Boolean,
    isOffline: Boolean,
    videoId: String?,
    sourceName: String?,
    sourceType: String?,
    resolutionName: String?
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // The view and its surface callback are created once, so the callback uses the page and
    // surfaceReady values of the first composition.
    val videoView = remember {
        VideoSurfaceView(context, { view, surface ->
            coroutineScope.launch {
                player.setSurface(page, view, surfaceReady, surface)?.let(navToPlayer)
            }
        })
    }

    val configuration = LocalConfiguration.current
    // Get screen dimensions
    val screenWidth = configuration.screenWidthDp.toFloat()
    val screenHeight = LocalConfiguration.current.screenHeightDp.toFloat()
    val screenAspectRatio = screenWidth / screenHeight

    // Fit a 9:16 video into the screen
    val videoWidth = if (surfaceReady || 0.5625f > screenAspectRatio) screenWidth else screenHeight * 0.5625f
    // 0.5625 is 9 / 16. On a 360x800 dp screen the ratio is 0.45, so the video is 360 wide and 360
    // / 0.5625 = 640 high. On a 400x600 screen the ratio is 0.667, so it is 600 × 0.5625 = 337.5
    // wide and 600 high. When surfaceReady is true, it takes the whole screen.
    val videoHeight = if (!surfaceReady && 0.5625f > screenAspectRatio) screenWidth / 0.5625f else screenHeight

    val scaleFactor = 1.22f
    // With surfaceReady true and isLoading false, the surface zooms to 1.22 over 300 ms. Otherwise
    // it eases back to 1.
    val zoomFactor = if (surfaceReady && !isLoading) scaleFactor else 1f
    val animatedZoom by animateFloatAsState(
        targetValue = zoomFactor,
        animationSpec = tween(durationMillis = 300),
        label = ""
    )

    // With isLoading true, the surface fills the box without zoom. Bounds are reported in window
    // coordinates, truncated to whole pixels.
    val surfaceModifier = if (isLoading) {
        modifier.fillMaxSize().align(Alignment.Center)
    } else {
        modifier.width(videoWidth.dp).height(videoHeight.dp).align(Alignment.Center)
            .graphicsLayer(scaleX = animatedZoom, scaleY = animatedZoom)
    }.onGloballyPositioned { coordinates ->
        val bounds = coordinates.boundsInWindow()
        onProgressUpdated(Rect(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt()))
    }

    // The factory returns the one remembered view. On release, the engine's surface is cleared so
    // it no longer draws into a removed view.
    AndroidView(
        factory = { videoView },
        modifier = surfaceModifier,
        onRelease = { engine?.setSurface(null) }
    )

    // Reattaches the view to the engine whenever the engine or either flag changes.
    LaunchedEffect(engine, surfaceReady, isLoading) {
        if (engine != null) {
            player.attachView(videoView, engine)
        }
    }

    val playbackSignal = AppSignals.playbackSignal.collectAsState()
    // Any change of the shared playback signal reattaches the view, except while isLoading.
    LaunchedEffect(playbackSignal.value) {
        if (!isLoading && engine != null) {
            player.attachView(videoView, engine)
        }
    }

    // An engine is prepared only for a page where all three flags hold and no engine exists yet:
    // a downloaded episode plays from its file, the others from their sources.
    LaunchedEffect(showLoading, isFullScreen, engine == null) {
        if (showLoading && isFullScreen && engine == null) {
            videoEngineCreationJob(isOffline, videoId, player, page, videoView, sourceName, sourceType, resolutionName,
                engine, navToPlayer, {})
        }
    }
}

/**
 * Returns the current value. A read in composition or as an effect key subscribes just as reading
 * value directly does.
 */
fun readBooleanState(state: MutableState<Boolean>): Boolean = state.value

fun readEngineState(
    state: MutableState<TTVideoEngine?>
): TTVideoEngine? = state.value

fun readFlagState(state: MutableState<Boolean>): Boolean = state.value

/**
 * Accepts minutes:seconds or hours:minutes:seconds, each with an optional fraction read as up to
 * three digits of milliseconds. For example, 1:02:03.250 gives (3600 + 120 + 3) × 1000 + 250 =
 * 3723250. Any other number of parts, including an empty string, returns 0, as does any part that
 * fails to parse.
 */
fun parseTimestampMillis(t: String): Long {
    return try {
        val parts = t.split(":")
        if (parts.size == 2) {
            val min = parts[0].toLong()
            val secPart = parts[1].split(".")
            val sec = secPart[0].toLong()
            // The fraction is trimmed and cut to its first three characters, so 12.3456 uses 345.
            val ms = if (secPart.size > 1) secPart[1].trim().take(3).toLong() else 0L
            ((min * 60 + sec) * 1000) + ms
        } else if (parts.size == 3) {
            val h = parts[0].toLong()
            val m = parts[1].toLong()
            val secPart = parts[2].split(".")
            val s = secPart[0].toLong()
            val ms = if (secPart.size > 1) secPart[1].trim().take(3).toLong() else 0L
            ((h * 3600 + m * 60 + s) * 1000) + ms
        } else {
            0L
        }
    } catch (e: Exception) {
        0L
    }
}
