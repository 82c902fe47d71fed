/*
 * Renders the dubbing-language picker shown inside a Material 3 bottom sheet. It draws a header
 * with a title and close icon, an original-track row, and one row for each entry of the episode's
 * dubbing list. The highlighted row comes from the dubbing code in the passed VideoState, and taps
 * are reported through onItemSelected. Dubbing rows first hide the sheet using the given scope and
 * sheetState, and report the tapped index only after that hide job ends. The original row and the
 * close icon call their callbacks at once. Content is a ColumnScope extension, so it must be
 * called from inside a column scope such as the sheet's content lambda.
 */
package app.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.config.clickable
import app.model3.SeriesEpisode
import app.theme.AppColors
import app.theme.AppTypography
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Bottom sheet content: the original track followed by the episode's dubbing languages,
// with the currently selected one highlighted.
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
public class VideoSheetContent(
    private val state: VideoState,
    private val onItemSelected: (Int) -> Unit,
    private val selectedIndex: Int,
    private val pageList: SeriesEpisode,
    private val onDismiss: () -> Unit,
    private val scope: CoroutineScope,
    private val sheetState: SheetState
) {
    /**
     * Reads everything from the constructor values, so the highlight reflects the VideoState this
     * instance was built with.
     */
    @Composable
    fun ColumnScope.Content() {

        val modifier = Modifier.padding(
            start = 16.dp,
            top = 0.dp,
            end = 16.dp,
            bottom = 16.dp
        )
        // All visible labels come from the localization object carried in the state.
        val s = state.localization
        // Null when no dubbing state is set or when the state has no dubbing entry; both cases
        // count as the original track below.
        val dubLang = state.dubbingLanguage?.dubbing
        // The original row is highlighted exactly when no dubbing code is selected, for example
        // when dubbingLanguage is null or its code is null.
        val rowBg =
            if (dubLang?.code == null) Color(0xFF3D3D3D) else Color.Transparent

        Column(
            modifier = modifier,
        ) {
            Row (
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = s.txtDubbing,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )

                // Only calls onDismiss; unlike the dubbing rows, it does not hide sheetState
                // itself.
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier.clickable(
                        ripple = false,
                        click = onDismiss,
                    ),
                    tint = AppColors.iconTint,
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // A tap here passes selectedIndex, the value given at construction, rather than a list
            // position, and reports it without hiding the sheet first.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .background(rowBg, RoundedCornerShape(4.dp))
                    .clickable(
                        ripple = false,
                        click = {
                            onItemSelected(selectedIndex)
                        }
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = s.txtDubbingOriginal,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
            // index is zero-based within dubbingList, so the first dubbing row reports 0; rows
            // appear in list order.
            pageList.dubbingList.forEachIndexed { index, it ->
                Spacer(modifier = Modifier.height(16.dp))
                // Shadows the outer rowBg for this row: it is highlighted when its code equals the
                // selected code, so a selected code "a" lights only the row whose code is "a".
                val rowBg = if (dubLang?.code == it.code) Color(0xFF3D3D3D) else Color.Transparent
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp)
                        .background(rowBg, RoundedCornerShape(4.dp))
                        .clickable(
                            ripple = false,
                            click = {
                                scope.launch { sheetState.hide() }.invokeOnCompletion {
                                    // invokeOnCompletion runs once the hide job ends, whether the
                                    // animation finished or the job was cancelled, so the
                                    // selection is reported in both cases.
                                    onItemSelected(
                                        index,
                                    )
                                }
                            }
                        ),
                    contentAlignment = Alignment.Center,
                    content = {
                        Text(
                            text = it.name.toString(),
                            style = AppTypography.subTitle3.copy(
                                color = AppColors.textPrimary,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                lineHeight = 16.sp,
                            )
                        )
                    }
                )
            }

        }

    }
}
