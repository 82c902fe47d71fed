/*
 * Builds the Downloads delete dialog from DownloadsState. The dialog type picks a localized title
 * and description pair, fills in a placeholder from the chosen item where one applies, and passes
 * each button press back through onAction as a DownloadsEvent.
 */
package app.util

import androidx.compose.runtime.Composable
import app.series.ui.DailyCheckInList
import app.series.ui.DownloadsEvent
import app.series.ui.DownloadsState
import app.series.ui.SeriesItem
import app.series.ui.SingleEpisodeItem
import app.ui.components.ConfirmDeleteDialog

/**
 * The Downloads screen's delete confirmation. Its title and text follow state.deleteDialogType;
 * the delete button sends DeleteConfirmed, cancel and outside taps DeleteDialogDismissed.
 */
object ObjectUtils {

    /**
     * JvmStatic lets Java callers reach renderTitle on the class without the object instance.
     */
    @JvmStatic
    @Composable
    fun renderTitle(state: DownloadsState, onAction: (DownloadsEvent) -> Unit) {
        val localization = state.localization
        // SingleEpisodeItem puts the episode number into {episode}, so "Delete episode {episode}?"
        // with episode 3 gives "Delete episode 3?". SeriesItem puts the series title into
        // {series}. A template without the placeholder is shown unchanged.
        val (title, description) = when (val type = state.deleteDialogType) {
            is SingleEpisodeItem -> localization.deleteDialogSingleEpisodeTitle to
                localization.deleteDialogSingleEpisodeDescription.replace("{episode}", type.episode.episodeNumber.toString())
            is SeriesItem -> localization.deleteAllDialogTitle to
                localization.deleteAllDialogDescription.replace("{series}", type.series.seriesTitle)
            // DailyCheckInList is matched by equality. Any other type, null included, falls to the
            // delete-all title with the generic description.
            DailyCheckInList -> localization.deleteDialogTitle to localization.deleteSelectedMultipleDescription
            else -> localization.deleteAllDialogTitle to localization.deleteDialogDescription
        }
        // This call only emits events and changes no state itself.
        ConfirmDeleteDialog(
            onDismissClick = { onAction(DownloadsEvent.DeleteDialogDismissed) },
            onConfirmClick = { onAction(DownloadsEvent.DeleteConfirmed) },
            title = title,
            description = description,
            cancelButtonText = localization.cancel,
            deleteButtonText = localization.confirmDelete,
        )
    }
}
