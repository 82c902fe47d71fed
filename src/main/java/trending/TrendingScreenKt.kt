/*
 * Connects the trending view model to the pager UI. The screen obtains the Hilt view model,
 * observes its state flow, and starts a fetch for premium users. It then hands the state and
 * callbacks to the stateless content composable, which owns the pager state.
 */
package trending

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun TrendingContent(
    state: TrendingState,
    process: (TrendingEvent) -> Unit,
    onViewAllClicked: () -> Unit,
    onSeriesClicked: (String) -> Unit
) {
    // The page count is a lambda, so the pager follows changes in the list size. Paging starts at
    // page 0.
    val pagerState = rememberPagerState(0) { state.trendingList.size }
    BoxWithConstraints {
        TrendingPager(state, onViewAllClicked, pagerState, onSeriesClicked)
    }
}

@Composable
fun TrendingScreen(isPremium: Boolean, onViewAllClicked: () -> Unit, onSeriesClicked: (String) -> Unit) {
    val trendingViewModel: TrendingViewModel = hiltViewModel()
    // Collection runs only while the lifecycle is at least STARTED.
    val state by trendingViewModel.staticKeys.collectAsStateWithLifecycle()
    // The effect restarts whenever isPremium changes. A fetch is issued only when it is true, so
    // switching from false back to true fetches again.
    LaunchedEffect(isPremium) {
        if (isPremium) trendingViewModel.process(TrendingEvent.Fetch)
    }
    TrendingContent(
        state = state,
        process = trendingViewModel::process,
        onViewAllClicked = onViewAllClicked,
        onSeriesClicked = onSeriesClicked
    )
}
