/*
 * Renders one page of a vertical episode pager from a single snapshot of the player state. The
 * page shows one of three things. If no series is loaded, it shows a placeholder screen. If the
 * page index has no episode, it records a crash, closes the player and tracks an error. Otherwise
 * it shows the episode player with a focus effect, plus an optional bottom banner. All of the
 * page's content sits inside a key on the current promotion, so a new promotion drops everything
 * remembered here and rebuilds it.
 */
package app.player

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import app.banner.BottomBanner
import app.common.SharedCallback
import app.content.ErrorEvent
import app.controls.ControlAction
import app.controls.ControlCallback
import app.dimens.adaptiveDp
import app.episodes.EpisodeActions
import app.flow.EffectFlow
import app.listing.ListAction
import app.logging.CrashReporter
import app.placeholder.PlaceholderScreen
import app.selection.StateSetter
import app.state.FloatState2
import app.player.Player2
import app.tracking.EventTracker

/**
 * Page content of the vertical episode pager.
 */
internal class EpisodePager(
    private val playerState: VideoState,
    private val onEvent: Function1<Any, Unit>,
    private val pagerState: PagerState,
    private val listState: FloatState2,
    private val episodeHolder: PlaybackStateHolder,
    private val controlsVisible: State<Boolean>,
    private val inPipMode: Player2,
    private val currentSource: MutableState<Any?>,
    private val resolutionState: MutableState<Any?>,
    private val sliderActive: EffectFlow,
    private val effectFlow: EpisodeActions,
    private val dataFlow: EpisodeDataActions
) {
    /**
     * Called by the pager for each page it composes; page is the index into the series' episode
     * list.
     */
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // Fields are read once into locals so every check below sees the same state object.
        val state = playerState
        val content = state.content
        val overlayHidden = state.overlayHidden
        val openPanel = state.openPanel
        val dialog = state.dialog
        // When the promotion changes, Compose discards the remembered callbacks and the running
        // LaunchedEffect in this block and creates them again.
        key(state.promotion) {
            val series = state.series
            if (series != null) {
                val episodes = series.episodes
                // getOrNull turns an out-of-range page into null instead of throwing; for example,
                // 5 episodes and page 5 give null.
                val episode = episodes.getOrNull(page)
                if (episode == null) {
                    CrashReporter.getInstance().record(
                        Exception("Episode is null: episode count = ${episodes.size}, requested episode index: $page")
                    )
                    // After reporting, the player is closed and composition of this page stops, so
                    // nothing below runs for the missing episode.
                    onEvent(ClosePlayerEvent)
                    EventTracker.track(ErrorEvent(null, 503, content.id, null))
                    return
                }
                // Only the page the pager has settled on counts as current; neighbouring
                // pre-composed pages get false.
                val isCurrentPage = pagerState.currentPage == page
                Column {
                    Box {
                        // Panels that are shown as a sheet over the player
                        val panelOpen = openPanel != null && setOf(
                            PlayerPanel.Speed, PlayerPanel.Subtitle, PlayerPanel.Share, PlayerPanel.Dubbing,
                            PlayerPanel.Episodes, PlayerPanel.Resolution, PlayerPanel.Suggestion,
                            PlayerPanel.ComingSoon, PlayerPanel.SuggestionV2, PlayerPanel.Download,
                            PlayerPanel.DownloadPaywall
                        ).contains(openPanel)
                        // Watching is allowed when the episode is not locked or the membership is
                        // active; a null membership counts as inactive.
                        val unlocked = !episode.locked || state.membership?.active == true
                        // Any open panel counts here, unlike panelOpen, which only counts the
                        // listed sheet panels.
                        val hasOverlay = openPanel != null || dialog?.visible == true
                        // A null dialog does not block, so the banner shows unless the overlay is
                        // hidden or a blocking dialog is up.
                        val showBanner = !overlayHidden && dialog?.blocking != true
                        // Each callback is remembered against its inputs, so EpisodePlayer
                        // receives the same instance across recompositions until those inputs
                        // change.
                        val onControl = remember(onEvent) { ControlAction(14, onEvent) }
                        val onPageChange = remember(onEvent, pagerState) { PageChangeHandler(onEvent, pagerState, 1) }
                        val onListAction = remember(listState) { ListAction(listState, 2) }
                        val onSourceAction = remember(onEvent) { ControlCallback(7, currentSource, onEvent) }
                        val sharedCallback = remember { SharedCallback(18) }
                        val onResolution = remember { StateSetter(resolutionState, 11) }
                        // Wraps the overlay as composable content for EpisodePlayer, built from
                        // this page's episode and whether it is current.
                        val overlay = rememberComposableLambda(
                            660104922,
                            true,
                            EpisodeOverlay(isCurrentPage, state, episode, sliderActive, onEvent, effectFlow, dataFlow, pagerState)
                        )
                        EpisodePlayer(
                            onControl, state, state.isPlaying, state.promotion?.promotion, state.extras, panelOpen,
                            isCurrentPage, unlocked, state.config, showBanner, state.series, state.isLoading, content,
                            state.speed, page, pagerState.pageCount, controlsVisible.value, episodeHolder, hasOverlay,
                            state.pendingIndex, onPageChange, onEvent, inPipMode.value, onListAction, state.resolution,
                            onSourceAction, sharedCallback, onResolution, overlay
                        )
                        // Recreated whenever the page gains or loses focus or the episode changes,
                        // so the effect never acts on a stale episode.
                        val focusEffect = remember(isCurrentPage, onEvent, pagerState, episode) {
                            EpisodeFocusEffect(isCurrentPage, onEvent, pagerState, episode, null)
                        }
                        // The effect restarts, and its previous run is cancelled, whenever current
                        // status, episode or the pager's current page changes.
                        LaunchedEffect(isCurrentPage, episode, pagerState.currentPage, block = focusEffect)
                    }
                    // Same condition as showBanner, placed outside the Box so the banner sits
                    // below the player in the Column.
                    if (!overlayHidden && dialog?.blocking != true) {
                        // Lift the banner by half of the navigation bar height
                        val offsetY = -WindowInsets.navigationBars.getBottom(LocalDensity.current) / 2
                        val bannerModifier = Modifier.height(adaptiveDp(50, 100))
                        // Remembered against offsetY, so the offset object is only rebuilt when
                        // the inset changes.
                        val offset = remember(offsetY) { VerticalOffset(offsetY, 0) }
                        BottomBanner(bannerModifier.offset(offset))
                    }
                }
            } else {
                // With no series loaded, the placeholder receives the picture-in-picture flag and
                // a list action bound to the same list state.
                PlaceholderScreen(inPipMode.value, remember(listState) { ListAction(listState, 3) })
            }
        }
    }
}
