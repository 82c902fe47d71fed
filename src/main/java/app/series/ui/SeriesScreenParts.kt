/*
 * Builds the detail view of one downloaded series in two parts. TopBarLambda draws the bar: the
 * series' summary row fades with progress, the back icon sends HideSeriesDetailTapped, and the
 * actions slot passes offset and scrollState on to ToolbarTitleAction. Its delete callback wraps
 * each item it gets in DeleteSeriesClicked. SeriesContent lays the season-grouped episode list
 * under the incoming padding and overlays the counter row while editing. It also shows the delete
 * confirmation whenever the state's showDeleteDialog flag is set.
 */
package app.series.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.model2.DownloadedSeries
import app.theme.AppColors
import app.theme.AppTypography
import app.util.ObjectUtils
import coil.compose.AsyncImage

/**
 * The top bar of one downloaded series (the source of TopBarLambda.java and ItemCard kind 0): back
 * icon, the series' cover, title and "n episodes downloaded • size" faded in by [progress], and the
 * delete-all action.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBarLambda(
    progress: Float,
    series: DownloadedSeries,
    state: DownloadsState,
    process: (DownloadsEvent) -> Unit,
    offset: Float,
    scrollState: State<Float>,
) {
    TopAppBar(
        title = {
            Box(Modifier.fillMaxWidth()) {
                // Alpha only changes drawing, so the row keeps its full size whatever progress is:
                // 0 draws it invisible, 0.5 at half opacity, 1 fully opaque.
                Row(
                    Modifier.fillMaxWidth().graphicsLayer { alpha = progress },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The cover is cropped into a 48 dp square with 6 dp rounded corners. The dark
                    // background is drawn beneath it and shows wherever no image covers it.
                    AsyncImage(
                        model = series.thumbnail,
                        contentDescription = series.seriesTitle,
                        modifier = Modifier.size(48.dp).clip(RoundedCornerShape(6.dp)).background(Color(0xFF1E1E1E)),
                        contentScale = ContentScale.Crop,
                    )
                    Spacer(Modifier.width(12.dp))
                    // Weight 1 lets the column take the row's width left after the 48 dp cover and
                    // 12 dp spacer, so both single-line texts stop at the row's end.
                    Column(Modifier.weight(1f)) {
                        Text(
                            series.seriesTitle, maxLines = 1,
                            style = AppTypography.typography.bodyMedium.copy(color = AppColors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold),
                        )
                        Spacer(Modifier.height(2.dp))
                        // The count is the size of the series' episode list, not the selection.
                        // For example, three episodes give "3", the localized episodes-downloaded
                        // label, a bullet, then formatFileSize of totalSize.
                        Text(
                            "${series.episodes.size} ${state.localization.episodesDownloaded} • ${formatFileSize(series.totalSize)}", maxLines = 1,
                            style = AppTypography.typography.bodyMedium.copy(color = AppColors.textSecondary, fontSize = 12.sp, fontWeight = FontWeight.Normal),
                        )
                    }
                }
            }
        },
        navigationIcon = {
            Icon(
                painterResource(R.drawable.ic_nav_back), null,
                Modifier.padding(start = 8.dp).clickable { process(DownloadsEvent.HideSeriesDetailTapped) },
            )
        },
        actions = { ToolbarTitleAction(state, offset, { process(DeleteSeriesClicked(it)) }, series, scrollState) },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.topBarColor),
    )
}

/**
 * The body of one downloaded series: its episodes by season, the select-all / delete row while
 * editing, and the delete confirmation when the state asks for it.
 */
@Composable
fun SeriesContent(
    padding: PaddingValues,
    state: DownloadsState,
    process: (DownloadsEvent) -> Unit,
    series: DownloadedSeries,
    listState: LazyListState,
) {
    // Children of this Box draw in order, so the counter row declared after the list is drawn over
    // it, aligned to the bottom center of the padded area.
    Box(Modifier.fillMaxSize().padding(padding)) {
        SeriesEpisodeList(state, series, process, listState)
        if (state.isEditMode) {
            CounterRow(state = state, process = process, color = AppColors.counter, modifier = Modifier.align(Alignment.BottomCenter))
        }
    }
    // The delete confirmation is emitted after the Box, outside its padding, and is handed the
    // same process function as its onAction.
    if (state.showDeleteDialog) {
        ObjectUtils.renderTitle(state = state, onAction = process)
    }
}
