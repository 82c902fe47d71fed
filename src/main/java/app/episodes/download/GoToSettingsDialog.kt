package app.episodes.download

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/**
 * GoToSettingsDialog — dialog with 16dp rounded content offering to open
 * the settings; [onDismiss] closes it, [onGoToSettings] opens the settings.
 */
@Composable
public fun GoToSettingsDialog(
    localization: EpisodeDownloadLocalization,
    onDismiss: () -> Unit,
    onGoToSettings: () -> Unit,
) {
    val shape = RoundedCornerShape(16.dp)
    // Dialog dismissal by back press or an outside tap uses the same onDismiss that the content
    // receives, so every route closes it identically.
    Dialog(onDismissRequest = onDismiss) {
        StorageFullDialogContent(
            shape = shape,
            onDismiss = onDismiss,
            localization = localization,
            onGoToSettings = onGoToSettings,
        )
    }
}
