/*
 * Shows a full-screen horizontal feed of series videos, one page per series, each with its own
 * video engine, overlays and cover image. ForYouRoute reads state and events from the view model
 * and builds the callback object. ForYouContent then sets up the shared player, the pager, the
 * episode sheet and the share chooser. Each page gets its engine from the player through VideoPage
 * and stores it in local state. The page's effects then play, pause, loop and attach listeners to
 * that engine, keyed on page focus, scrolling, sheet visibility and lifecycle events.
 */
package app.foryou

import dev.shorten.R
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.player.PlayerEvent
import app.player.VideoSurfaceView as PlayerSurfaceView
import app.compose.ProgressOverlay as LoadingAnimation
import app.compose.AnimatedPlayPause as PlayPauseOverlay
import app.series.detail.EpisodeSelectionSheet
import app.foryou.components.VideoOverlay
import app.ui.components.LifecycleEventEffect as LifecycleEventHandler
import app.model3.SeriesForYou
import app.model3.SeriesEpisode
import app.navigation.NavDispatcher
import app.theme.VideoBackground
import coil3.compose.AsyncImage
import dev.shorten.ui.presentation.activity.main.MainActivity
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.ss.ttvideoengine.TTVideoEngine
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@Composable
fun ForYouRoute(
    navigateToPlayer: NavDispatcher,
) {
    val viewModel: ForYouViewModel = hiltViewModel()
    // Collection follows the lifecycle, so state updates stop while the screen is below STARTED
    // and resume after.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    val context = LocalContext.current
    // Rebuilt only when the context or navigator changes, so the same instance survives
    // recompositions; process is bound to this view model instance.
    val callbacks = remember(context, navigateToPlayer) {
        ForYouActions(
            context = context,
            process = viewModel::process,
            navigateToPlayer = navigateToPlayer,
        )
    }
    ForYouContent(
        state = state,
        effect = viewModel.events,
        callbacks = callbacks,
        player = viewModel.player
    )
}

@Composable
fun ForYouContent(
    state: ForYouState,
    effect: SharedFlow<Any>,
    callbacks: ForYouActions,
    player: PlayerEvent
) {
    val context = LocalContext.current
    // Keyed on Unit, so init runs once when the content enters composition and release runs once
    // when it leaves; the pages below assume the player is initialised.
    DisposableEffect(Unit) {
        player.init(context)
        onDispose {
            player.release()
        }
    }
    // The page count is read through a lambda, so it follows the list size as it changes; a null
    // list gives zero pages.
    val pagerState = if (state.seriesList != null) {
        rememberPagerState(pageCount = { state.seriesList?.size ?: 0 })
    } else {
        rememberPagerState(pageCount = { 0 })
    }
    // The feed's rewarded-ad events reach its callbacks through the activity's AdManager (the
    // compiled app registers PlayerEventHandler kind 0 the same way, on every run).
    val adManager = (context as? MainActivity)?.settings
    // Keyed on the ad manager and the callbacks, so the listener is removed and a new one added
    // whenever either changes; a context that is not MainActivity gives a null manager and nothing
    // is registered.
    DisposableEffect(adManager, callbacks) {
        val listener = PlayerEventHandler(callbacks, 0)
        adManager?.addListener(listener)
        onDispose {
            adManager?.removeListener(listener)
        }
    }
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_animation))
    // Progress is handed to the pages as a lambda so each animation frame is read where it is
    // drawn, not here.
    val progress by animateLottieCompositionAsState(composition)
    // Scroll requests coming from the view model
    LaunchedEffect(pagerState) {
        // Events of any other type are ignored; the collector restarts only if the pager state
        // instance changes.
        effect.collect { page ->
            if (page is ScrollToPage) pagerState.animateScrollToPage(page.page)
        }
    }

    // Each page receives the whole list plus its own index; fullscreen means no sheet is open,
    // which gates autoplay in the pages.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxSize(),
    ) { page ->
        ForYouPager(
            seriesList = state.seriesList.orEmpty(),
            isCurrentPage = pagerState.currentPage == page,
            isScrolling = pagerState.isScrollInProgress,
            fullscreen = state.showingSheet == null,
            episodeInfo = state.localization,
            pagerPosition = page,
            pagerState = pagerState,
            player = player,
            callbacks = callbacks,
            composition = composition,
            progress = { progress },
        )
    }

    // The activity result is not inspected, so onShare runs whenever the chooser returns, whether
    // or not anything was shared.
    val launcher =
        rememberLauncherForActivityResult(
            contract =
                ActivityResultContracts.StartActivityForResult()
        ) { result ->
            callbacks.onShare()
        }

    if (state.showingSheet == ContentTab.Episodes) {
        run {
            // Remembered on the slug and callbacks, so the lambda sees the slug of the series
            // whose sheet is open.
            val onSlugClick = remember(state.selectedSeriesSlug, callbacks) {
                { number: Int ->
                    callbacks.onSlugClick(state.selectedSeriesSlug, number)
                }
            }
            EpisodeSelectionSheet(
                profile = state.profile,
                title = state.selectedSeriesTitle ?: "",
                txtAllEpisodes = state.localization.txtAllEpisodes,
                txtBalance = state.localization.txtBalance,
                episodes = state.seriesEpisodes as List<SeriesEpisode>?,
                onClose = remember(callbacks) { PageActionCallback(callbacks, 3) },
                onEpisodesSelected = onSlugClick,
            )
        }
    }

    // The chooser opens each time the sheet changes to Share. The share text (series title and
    // link) is the shared text, and the app label is the chooser title.
    LaunchedEffect(state.showingSheet) {
        if (state.showingSheet == ContentTab.Share) {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, state.shareLink)
            }
            launcher.launch(
                Intent.createChooser(intent, context.applicationInfo.loadLabel(context.packageManager))
            )
        }
    }
}

@Composable
private fun ForYouPager(
    seriesList: List<SeriesForYou>,
    isCurrentPage: Boolean,
    isScrolling: Boolean,
    fullscreen: Boolean,
    episodeInfo: ForYouLocalization,
    pagerPosition: Int,
    pagerState: PagerState,
    player: PlayerEvent,
    callbacks: ForYouActions,
    composition: LottieComposition?,
    progress: () -> Float,
) {
    // Recomputed only when the index or the list instance changes.
    val series = remember(pagerPosition, seriesList) {
        seriesList[pagerPosition]
    }
    val preparingIndex = remember {
        mutableIntStateOf(0)
    }
    // Holds the page's engine; it stays null until the player's prepare call returns one through
    // VideoPage.
    val surface = remember {
        mutableStateOf<TTVideoEngine?>(null)
    }
    // Starts true and is then driven by the engine callback; it feeds the play/pause overlay and
    // the lifecycle handling below.
    val isPlaying = remember {
        mutableStateOf(true)
    }
    // Whether the play/pause overlay is shown; a tap toggles it.
    val isvisible = remember {
        mutableStateOf(false)
    }
    // Records at ON_PAUSE whether the video was playing, so ON_RESUME restarts only videos that
    // were running.
    val isfinish = remember {
        mutableStateOf(false)
    }
    // Becomes true once the engine reports a rendered frame. Until then the loading animation and
    // cover are shown and autoplay is held back.
    val uiState = remember {
        mutableStateOf(false)
    }

    // Routes engine events into the page's state in this order: first frame rendered, play state,
    // preparing index and completion.
    val engineCallback = remember(pagerState, callbacks) {
        VideoEngineListener(
            { rendered: Boolean -> uiState.value = rendered },
            { playing: Boolean -> isPlaying.value = playing },
            { index: Int -> preparingIndex.intValue = index },
            { callbacks.onVideoCompleted(pagerState) },
        )
    }

    // Re-run for each new engine, so every engine handed to this page loops.
    LaunchedEffect(surface.value) {
        surface.value?.setLooping(true)
    }

    LaunchedEffect(surface.value, engineCallback) {
        surface.value?.setVideoEngineCallback(engineCallback)
    }

    // Scrolling while a video plays hides the overlay; it is never forced visible here.
    LaunchedEffect(isScrolling, isPlaying.value) {
        if (isScrolling && isPlaying.value) {
            isvisible.value = false
        }
    }

    // Pages that lose focus pause but keep their engine.
    LaunchedEffect(isCurrentPage) {
        if (!isCurrentPage) {
            surface.value?.pause()
        }
    }

    // Plays only when all three are true. For example, with the first frame rendered but a sheet
    // open, fullscreen is false and nothing plays; closing the sheet re-runs this effect and
    // starts playback.
    LaunchedEffect(uiState.value, fullscreen, isCurrentPage) {
        if (uiState.value && fullscreen && isCurrentPage) {
            surface.value?.play()
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        val onToggle = {
            isvisible.value = !isvisible.value
        }
        val onClick = {
            callbacks.onSelectionChanged(pagerPosition)
        }
        // The engine from prepare or bind comes back through onFinished; each new value
        // re-triggers the looping and callback effects above.
        VideoPage(
            index = pagerPosition,
            player = player,
            engine = surface.value,
            modifier = Modifier.clickable(interactionSource = null, indication = null, onClick = onToggle),
            fullscreen = fullscreen,
            onFinished = { engine: TTVideoEngine? ->
                surface.value = engine
            },
            onClick = onClick,
        )

        if (!uiState.value) {
            LoadingAnimation(composition, progress)
        }

        // Composed after the video, so the overlay is drawn above it.
        VideoOverlay(
            series,
            episodeInfo,
            { callbacks.onLikeClick(series) },
            { callbacks.onShareClick(series) },
            { callbacks.onEpisodeListClick(series) },
            { ForYouActionRunner(callbacks, series, 2)() },
        )

        PlayPauseOverlay(
            isvisible.value,
            isPlaying.value,
            { play: Boolean ->
                if (play) surface.value?.play() else surface.value?.pause()
            },
        )

        // Cover image until the first frame is rendered
        if (!uiState.value) {
            // As the last child of the Box, the cover is drawn above the video and both overlays
            // until the first frame arrives.
            AsyncImage(
                model = series.episode?.coverImage,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .background(VideoBackground),
                contentScale = ContentScale.Crop,
            )
        }

        LifecycleEventHandler { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    // Saves the play state before pausing so it survives the pause.
                    isfinish.value = isPlaying.value
                    surface.value?.pause()
                }

                Lifecycle.Event.ON_RESUME -> {
                    // An open play/pause overlay suggests a manual pause, so resume leaves the
                    // video stopped in that case.
                    if (isfinish.value && !isvisible.value) {
                        surface.value?.play()
                    }
                    isfinish.value = false
                }

                else -> Unit
            }
        }
    }
}

@Composable
private fun BoxScope.VideoPage(
    index: Int,
    player: PlayerEvent,
    engine: TTVideoEngine?,
    modifier: Modifier = Modifier,
    fullscreen: Boolean,
    onFinished: (TTVideoEngine?) -> Unit,
    onClick: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The view is created once per page. Each time its surface becomes available, prepare runs in
    // a coroutine tied to this composition, and the engine it returns is reported upward.
    val surfaceView = remember {
        PlayerSurfaceView(context, { _, surface ->
            scope.launch {
                onFinished(player.prepare(index, surface))
            }
        })
    }
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.toFloat()
    val screenHeight = LocalConfiguration.current.screenHeightDp.toFloat()
    // Fixed at 9:16 = 0.5625; the container ratio is taken from the screen on first composition.
    val baseAspectRatio = remember {
        mutableFloatStateOf(9f / 16f)
    }
    val containerAspectRatio = remember {
        mutableFloatStateOf(screenWidth / screenHeight)
    }

    // Fits a 9:16 box inside the screen. On a 360x800 dp screen the container ratio is 0.45, which
    // is less than 0.5625, so the video is 360 wide and 360/0.5625 = 640 high. On an 800x1280 dp
    // screen the ratio is 0.625, so the video is 1280 high and 1280*0.5625 = 720 wide.
    val videoWidth = if (baseAspectRatio.floatValue > containerAspectRatio.floatValue)
        screenWidth
    else
        screenHeight * baseAspectRatio.floatValue

    val videoHeight = if (baseAspectRatio.floatValue > containerAspectRatio.floatValue)
        screenWidth / baseAspectRatio.floatValue
    else
        screenHeight

    // The factory returns the remembered view rather than a new one; when the view is released the
    // page's engine goes back to the player under this index.
    AndroidView(
        factory = { surfaceView },
        modifier = modifier
            .width(videoWidth.dp)
            .height(videoHeight.dp)
            .align(Alignment.Center),
        onRelease = {
            player.recycle(index, engine)
        },
    )

    // Runs on entry and on each fullscreen change. An existing engine is rebound to this surface;
    // otherwise the parent's engine is cleared to null. Every composed page, not only the current
    // one, reports its index once fullscreen is true.
    LaunchedEffect(fullscreen) {
        if (engine != null) {
            player.bind(index, engine, surfaceView)
        } else {
            onFinished(null)
        }
        if (fullscreen) {
            onClick()
        }
    }
}
