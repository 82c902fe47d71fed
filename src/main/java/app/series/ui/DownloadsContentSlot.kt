/*
 * Draws the tap target at the end of the downloads top bar. It is shown only when there are
 * downloaded series, and it reads the localized cancel text in edit mode and the edit text
 * otherwise. Each tap sends a toggle event to the owner; the edit-mode flag itself is changed by
 * whoever handles that event, and the label follows once new state arrives.
 */
package app.series.ui

import app.theme.AppColors
import app.theme.AppTypography

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class DownloadsContentSlot(
    private val state: DownloadsState,
    private val onAction: (DownloadsEvent) -> Unit
) {

    @Composable
    fun CenterAlignedTopAppBarTitle(scope: RowScope) {
        if (state.downloadedSeries.isNotEmpty()) {
            val editText = if (state.isEditMode) {
                state.localization.cancelButton
            } else {
                state.localization.editButton
            }

            Text(
                text = editText,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .clickable(interactionSource = null, indication = null) {
                        onAction(DownloadsEvent.ToggleEditModeTapped)
                    },
                style = AppTypography.k.copy(
                    color = AppColors.primary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500
                )
            )
        }
    }
}
