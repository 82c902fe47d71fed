package app.series.ui

import dialog.DeleteDialogType

/**
 * What the Downloads screen hands to DownloadsViewModel.process. DeleteEpisodeClicked,
 * DeleteSeriesClicked, EpisodeClicked, SeriesClicked and ToggleEpisodeSelection carry their item.
 */
sealed interface DownloadsEvent {
    data object DiscoverContentTapped : DownloadsEvent
    data object HideSeriesDetailTapped : DownloadsEvent
    data object OnToggleAllSelection : DownloadsEvent
    data object ShowDeletionConfirmation : DownloadsEvent
    data object ToggleEditModeTapped : DownloadsEvent
    // The delete dialog's two buttons.
    data object DeleteConfirmed : DownloadsEvent
    data object DeleteDialogDismissed : DownloadsEvent
}

/**
 * What DownloadsViewModel.effects asks the screen to do: PlayEpisode, or ChipContent (open Home).
 */
sealed interface DownloadsEventBase

data object ChipContent : DownloadsEventBase

// The delete dialog's other subjects (SeriesItem and SingleEpisodeItem carry theirs): no dialog,
// everything, the selected episodes.
data object DubbingLanguage : DeleteDialogType()
data object CloseAction : DeleteDialogType()
data object DailyCheckInList : DeleteDialogType()
