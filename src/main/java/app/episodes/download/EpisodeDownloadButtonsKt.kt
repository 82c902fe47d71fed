/*
 * Renders the two-button bar at the bottom of the episode download screen, with labels and styling
 * driven by the number of selected episodes. Each button hands a single callback to clickable, so
 * the caller decides what a tap means and must branch on the same selectedCount the labels use.
 * Text comes from EpisodeDownloadLocalization.
 */
package app.episodes.download

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.config.clickable
import app.theme.AppColors
import app.theme.AppTypography

/**
 * Both buttons take weight(1f), so they split the row equally. navigationBarsPadding is applied
 * before the 16dp padding, which keeps the buttons above the system navigation bar.
 */
@Composable fun ActionButtons(selectedCount: Int, localization: EpisodeDownloadLocalization, onCancelOrSelectAll: () -> Unit, onDownloadOrNavigate: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().background(AppColors.background).navigationBarsPadding().padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The border is drawn before clip, so the outline is not cut off. Clipping before
        // clickable keeps the tap feedback inside the rounded shape.
        Box(
            modifier = Modifier.weight(1f).height(48.dp).border(1.dp, AppColors.accent, RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp)).clickable(onClick = onCancelOrSelectAll),
            contentAlignment = Alignment.Center
        ) {
            // Any count above zero shows cancel, while zero or a negative count shows selectAll.
            Text(
                text = if (selectedCount > 0) localization.cancel else localization.selectAll,
                style = AppTypography.labelLarge.copy(color = AppColors.accent, fontSize = 14.sp, fontWeight = FontWeight.Medium)
            )
        }
        // With a selection, the button is filled with the surface colour. Without one, it is
        // outlined like the left button.
        Box(
            modifier = Modifier.weight(1f).height(48.dp).then(if (selectedCount > 0) Modifier.background(AppColors.surface, RoundedCornerShape(8.dp)) else Modifier.border(1.dp, AppColors.accent, RoundedCornerShape(8.dp)))
                .clip(RoundedCornerShape(8.dp)).clickable(onClick = onDownloadOrNavigate),
            contentAlignment = Alignment.Center
        ) {
            // The literal {count} in the template is replaced, so with the default text 3 selected
            // episodes give "Download (3)".
            Text(
                text = if (selectedCount > 0) localization.downloadWithCount.replace("{count}", "$selectedCount") else localization.downloads,
                style = AppTypography.labelLarge.copy(color = AppColors.accent, fontSize = 14.sp, fontWeight = FontWeight.Medium)
            )
        }
    }
}
