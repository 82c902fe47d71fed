package app.history.ui

import app.model3.Series

/**
 * What the history list hands to SeriesViewModel.process.
 */
sealed interface HistoryEvent {
    // The screen came back (lifecycle event): reload the history from the server.
    data object Refresh : HistoryEvent

    // The My List button of a history row.
    data class ToggleFavorite(val series: Series) : HistoryEvent
}
