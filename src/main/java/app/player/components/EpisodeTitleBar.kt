/*
 * Draws the player's top bar in one row: a back button, the title with the episode count, and an
 * optional lock. The title takes all the width the other two leave, so the back button and lock
 * keep their size whatever the title's length.
 */
package app.player.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/**
 * The player's top bar: back, the series title with the episode number out of the episode count,
 * and a lock while the episode is locked.
 */
@Composable
fun EpisodeTitleBar(
    modifier: Modifier,
    title: String,
    episodeNumber: Int,
    episodeCount: Int,
    locked: Boolean,
    onBack: () -> Unit
) {
    // Status-bar padding is applied before the 4dp side padding, so the bar sits below the system
    // status bar.
    Row(modifier.statusBarsPadding().padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = AppColors.textPrimary)
        }
        // Two spaces separate title and count, as in "Title  3/40". With one line and an end
        // ellipsis, a long title cuts off the count before anything else.
        Text(
            "$title  $episodeNumber/$episodeCount",
            modifier = Modifier.weight(1f),
            color = AppColors.textPrimary,
            fontSize = 16.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // When unlocked, no trailing icon is added and the text runs to the row's end padding.
        if (locked) {
            Icon(Icons.Filled.Lock, contentDescription = "Locked", modifier = Modifier.padding(end = 12.dp), tint = AppColors.textPrimary)
        }
    }
}
