/*
 * Holds two suspend jobs for the player screen. The first installs a PipActionHandler as
 * PipManager.onPipChanged, but only when its page is focused and an engine exists. The second adds
 * a series to favourites or removes it, then rolls the UI state back if the use case reports
 * failure. PipManager holds a single onPipChanged handler, so whichever focused page registers
 * last replaces every earlier handler.
 */
package app.player

import abbasi.android.filelogger.FileLogger
import androidx.compose.runtime.MutableState
import androidx.core.os.bundleOf
import app.analytics.events.Player
import app.analytics.events.PlayerAction
import app.analytics.events.ScreenTracker as AnalyticsTracker
import app.series.SeriesMapper
import app.model3.SeriesDetail
import mappers.toLockableItem
import com.ss.ttvideoengine.TTVideoEngine
import pip.PipManager

/**
 * Registers the PiP action handler for the focused page.
 */
suspend fun pipActionRegistrationJob(
    isCurrentPage: Boolean,
    pageIndex: Int,
    engine: MutableState<TTVideoEngine?>,
    onBack: (Any?, Any?) -> Unit,
    shareContent: (Any?) -> Unit,
    selectedIndex: Int,
) {
    // Pages that are not focused leave the current handler in place.
    if (!isCurrentPage) return
    // With a null engine, no handler is installed until the job runs again with a non-null one.
    val player = engine.value ?: return
    FileLogger.d("PlayerScreen", "PiP: page=$pageIndex focused — registering onAction")
    val handler = PipActionHandler(
        pageIndex, player, onBack, shareContent, selectedIndex
    )
    FileLogger.d("PipManager", "onAction registered")
    PipManager.onPipChanged = handler
}

/**
 * Adds the series to or removes it from favourites.
 */
suspend fun favouriteToggleJob(
    addToFavourites: Boolean,
    detail: SeriesDetail,
    position: Int,
    viewModel: PlayerViewModel,
    previousState: PlayerUiState,
) {
    val uiState = viewModel.uiState
    // getOrNull returns null for an out-of-range position, so the event fields fall back to empty
    // strings.
    val episodeInfo = detail.allPublishedEpisodes.getOrNull(position)
    val series = SeriesMapper.toSeries(detail, viewModel.args, false).toLockableItem()
    // Analytics and the wishlist event are sent only on the add path, before the use case runs, so
    // they are sent even if adding then fails.
    val success = if (!addToFavourites) {
        viewModel.removeFromListUseCase.removeFromList(series)
    } else {
        // If no episode's number matches, currentEpisode?.number.toString() produces the text
        // "null".
        val currentEpisode = detail.allPublishedEpisodes.firstOrNull { it.number == detail.currentEpisode }
        AnalyticsTracker.track(
            Player(
                PlayerAction.ADD,
                uiState.value.seasonAt(position)?.id?.toString() ?: "",
                episodeInfo?.type ?: "",
                detail.title,
                position.toString(),
                detail.title,
                detail.episodeCount.toString(),
                currentEpisode?.number.toString(),
            )
        )
        viewModel.appEventsLogger.logEvent(
            "Add to Wishlist",
            bundleOf("EpisodeName" to detail.title, "EpisodeType" to episodeInfo?.type)
        )
        viewModel.addToFavoritesUseCase.addToFavorites(series)
    }
    // Restore the previous UI state if the request failed.
    if (!success) {
        uiState.value = previousState
    }
}
