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
    // Progress is the raw firstVisibleItemScrollOffset in pixels, not a 0–1 fraction. An offset of
    // 30 gives 30 here and -29 as the inverse.
    val topBarScrollProgress = remember { derivedStateOf { lazyListState.firstVisibleItemScrollOffset.toFloat() } }
    // Reading .value here makes SeriesScreen recompose on every change of the offset.
    val inverseProgress = 1f - topBarScrollProgress.value
    val progress = topBarScrollProgress.value

    Scaffold(
        topBar = { TopBarLambda(progress, series, state, process, inverseProgress, topBarScrollProgress) },
        content = { paddingValues -> SeriesContent(paddingValues, state, process, series, lazyListState) }
    )
}
