/*
 * Shows a modal bottom sheet with one full-width button for each offered episode, which passes
 * that episode to onUnlock, and an outlined button below them that calls onWatchAd. A dismiss
 * request calls onDismiss. The sheet keeps no state of its own, so what follows each callback is
 * up to the caller.
 */
package app.unlock

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model3.SeriesEpisode
import app.player.VideoLocalization
import app.theme.AppColors

/**
 * The sheet over a locked episode: unlock each offered episode with coins, or watch a rewarded ad.
 * Dismissing it resumes the player.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UnlockSheet(
    localization: VideoLocalization,
    onUnlock: (SeriesEpisode) -> Unit,
    onWatchAd: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier,
    options: List<SeriesEpisode>
) {
    // The caller's modifier goes on the sheet itself, not on the inner column. A swipe-down or
    // outside tap calls only onDismiss.
    ModalBottomSheet(onDismissRequest = onDismiss, modifier = modifier, containerColor = AppColors.BottomSheetFill) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            // Buttons follow list order. An empty list leaves only the ad button.
            options.forEach { option ->
                Button(onClick = { onUnlock(option) }, modifier = Modifier.fillMaxWidth()) {
                    // The label joins openLock, txtEpisodes and the episode number with single
                    // spaces, so for episode 5 it ends in " 5".
                    Text("${localization.openLock} ${localization.txtEpisodes} ${option.number}")
                }
            }
            // The 8 dp top padding sets the ad button apart from the last unlock button.
            OutlinedButton(onClick = onWatchAd, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                Text(localization.lockedAdButton)
            }
        }
    }
}
