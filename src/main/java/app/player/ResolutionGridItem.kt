/*
 * Draws one cell of a player option grid. Mode 0 reads items as an array of playback speeds; any
 * other mode reads items as a list of resolutions. The cell whose value equals the player's
 * current speed or resolution gets the accent background. Tapping a cell hides the sheet in the
 * given coroutine scope and reports the chosen value once that job ends.
 */
package app.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.config.clickable
import app.format.ResolutionFormatter
import app.theme.AppColors
import app.theme.AppTypography
import com.ss.ttvideoengine.Resolution
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Grid cell of the player option sheets: mode 0 shows a playback speed, any other mode a resolution.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class ResolutionGridItem(
    private val items: Any,
    private val playerState: VideoState,
    private val playCallback: CoroutineScope,
    private val sheetState: SheetState,
    private val onSelected: Function1<Any, Unit>,
    private val mode: Int
) {
    /**
     * Called by the lazy grid for each index; index must be within the bounds of items, or the
     * lookup throws.
     */
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        when (this.mode) {
            0 -> {
                // The unchecked casts throw if items is not an array or the entry is not a
                // VideoSpeed.
                val speed = (this.items as Array<*>)[index] as VideoSpeed
                val modifier = Modifier.fillMaxWidth().height(44.dp).clip(RoundedCornerShape(4.dp))
                    .background(if (speed == playerState.playSpeed) AppColors.accent else Color(0xFF3D3D3D))
                // The remembered click handler is keyed on the speed, so each cell keeps its own
                // stable lambda.
                val onClick: () -> Unit = remember(playCallback, sheetState, onSelected, speed) {
                    { playCallback.launch { sheetState.hide() }.invokeOnCompletion { onSelected(speed) } }
                }
                Box(modifier.clickable(onClick = onClick), contentAlignment = Alignment.Center) {
                    Text(
                        speed.label,
                        style = AppTypography.styles.body.copy(
                            color = AppColors.textPrimary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W400,
                            lineHeight = 16.sp
                        )
                    )
                }
            }
            else -> {
                // In any non-zero mode, items must be a List whose entries are Resolution, or the
                // casts throw.
                val resolution = (this.items as List<*>)[index] as Resolution
                val modifier = Modifier.fillMaxWidth().height(44.dp).clip(RoundedCornerShape(4.dp))
                    .background(if (resolution == playerState.resolution) AppColors.accent else Color(0xFF3D3D3D))
                // As with speed, the selection is only reported after the sheet hide job has
                // completed or been cancelled.
                val onClick: () -> Unit = remember(playCallback, sheetState, onSelected, resolution) {
                    { playCallback.launch { sheetState.hide() }.invokeOnCompletion { onSelected(resolution) } }
                }
                Box(modifier.clickable(onClick = onClick), contentAlignment = Alignment.Center) {
                    Text(
                        ResolutionFormatter.format(resolution),
                        style = AppTypography.styles.body.copy(
                            color = AppColors.textPrimary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W400,
                            lineHeight = 16.sp
                        )
                    )
                }
            }
        }
    }
}
