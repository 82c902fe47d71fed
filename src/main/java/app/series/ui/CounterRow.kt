/*
 * Draws a bar of two equal-width buttons from DownloadsState and reports taps to the caller as
 * DownloadsEvent values through process. The left button switches selection of all episodes, and
 * its label follows isAllEpisodesSelected. The right button deletes, and its colours, its label
 * and whether it takes taps all follow countSeriesWithSelection. The composable keeps no state of
 * its own: a tap only calls process, and the state passed back in decides what is drawn next.
 */
package app.series.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppTypography
import app.ui.compose.appClickable

/**
 * modifier has no default, so every caller must pass one. It is applied to the outer row before
 * that row's own width, background and padding, so the caller's settings come first.
 */
@Composable
fun CounterRow(
    state: DownloadsState,
    process: (DownloadsEvent) -> Unit,
    color: Color = AppColors.surface,
    modifier: Modifier
) {
    // background comes before padding, so the colour also fills the 16dp and 12dp padded margins.
    // Both children use weight(1f), so they split the width left after the 12dp gap into equal
    // halves.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color)
            .padding(vertical = 12.dp, horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // This button has an outline only and no fill. It matches the delete button's 44dp height
        // and 8dp corners, so the two buttons line up side by side.
        Row(
            modifier = Modifier
                .weight(1f)
                .height(44.dp)
                .border(1.dp, AppColors.border, RoundedCornerShape(8.dp))
                .clip(shape = RoundedCornerShape(8.dp))
                .appClickable {
                    // The same event serves both labels. The label shows cancel once
                    // isAllEpisodesSelected is true.
                    process(DownloadsEvent.OnToggleAllSelection)
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = if (state.isAllEpisodesSelected) {
                    state.localization.cancelButton
                } else {
                    state.localization.selectAllButton
                },
                style = AppTypography.typography.bodyLarge.copy(
                    color = AppColors.border,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }

        // DELETE button
        Row(
            modifier = Modifier
                .weight(1f)
                .height(44.dp)
                .background(
                    if (state.countSeriesWithSelection > 0) AppColors.primary
                    else Color(0xFF3D3D3D),
                    RoundedCornerShape(8.dp)
                )
                .clip(shape = RoundedCornerShape(8.dp))
                .then(
                    if (state.countSeriesWithSelection > 0) {
                        // The click handler is attached only while at least one series is
                        // selected. With a count of zero, the bare Modifier in the else branch
                        // adds nothing, so the button takes no taps and ShowDeletionConfirmation
                        // cannot be sent for an empty selection.
                        Modifier.appClickable {
                            process(DownloadsEvent.ShowDeletionConfirmation)
                        }
                    } else {
                        Modifier
                    }
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The count is added only when it is positive. For example, 3 selected gives the
            // deleteButton text followed by " (3)", while 0 gives the plain deleteButton text in
            // the fixed grey text colour.
            Text(
                text = if (state.countSeriesWithSelection > 0) {
                    "${state.localization.deleteButton} (${state.countSeriesWithSelection})"
                } else {
                    state.localization.deleteButton
                },
                style = AppTypography.typography.bodyLarge.copy(
                    color = if (state.countSeriesWithSelection > 0) AppColors.border
                    else Color(0xFF808080),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }
    }
}
