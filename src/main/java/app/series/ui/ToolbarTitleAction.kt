/*
 * Shows the localized title as tappable text inside a row and removes it once the scroll progress
 * reaches 1. offset moves the text vertically on its graphics layer only, so the row's layout does
 * not change. A tap passes series to onSelect.
 */
package app.series.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model2.DownloadedSeries
import app.theme.AppColors
import app.theme.AppTypography

// Title action of the top bar, shown while the scroll progress is below 1.
@Composable
fun RowScope.ToolbarTitleAction(
    state: DownloadsState,
    offset: Float,
    onSelect: (DownloadedSeries) -> Unit,
    series: DownloadedSeries,
    progress: State<Number>,
) {
    // progress is a State<Number> that is read as a Float. At 1 or above, the Text leaves
    // composition, so its 16dp end padding disappears with it.
    if ((progress.value.toFloat() < 1f)) {
        Text(
            text = state.localization.title,
            modifier = Modifier
                .padding(end = 16.dp)
                .graphicsLayer { translationY = offset }
                .clickable(interactionSource = null, indication = null) {
                    // Because interactionSource and indication are null, the tap gives no ripple
                    // or other visual feedback.
                    onSelect(series)
                },
            style = AppTypography.typography.bodyLarge.copy(
                color = AppColors.border,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        )
    }
}
