package app.series.ui

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import app.model2.DownloadedSeries

@Composable
fun SeriesScreen(state: DownloadsState,
                     series: DownloadedSeries,
                     process: (DownloadsEvent) -> Unit) {
    val lazyListState = rememberLazyListState()
    // Progress is a 0–1 fraction of the first item scrolled away; it stays at 1 once the first item
    // has left the screen, and the inverse runs from 1 down to 0.
    val topBarScrollProgress = remember {
        derivedStateOf {
            if (lazyListState.firstVisibleItemIndex > 0) 1f
            else {
                val firstSize = lazyListState.layoutInfo.visibleItemsInfo.firstOrNull()?.size ?: 0
                if (firstSize > 0) (lazyListState.firstVisibleItemScrollOffset.toFloat() / firstSize).coerceIn(0f, 1f) else 0f
            }
        }
    }
    // Reading .value here makes SeriesScreen recompose on every change of the offset.
    val inverseProgress = 1f - topBarScrollProgress.value
    val progress = topBarScrollProgress.value

    Scaffold(
        topBar = { TopBarLambda(progress, series, state, process, inverseProgress, topBarScrollProgress) },
        content = { paddingValues -> SeriesContent(paddingValues, state, process, series, lazyListState) }
    )
}
