/*
 * Shows the exclusive section. ExclusiveRoute gets the Hilt view model, observes its state,
 * requests a fetch while exclusive is true, and passes the state and callbacks to renderExclusive,
 * which builds a pager sized by the exclusive list.
 */
package app.exclusive

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import androidx.compose.runtime.collectAsState as collectState
import home.HomeAction

@Composable
fun ExclusiveRoute(
    exclusive: Boolean,
    onExclusiveClicked: (() -> Unit)?,
    onSeriesClicked: HomeAction
) {
    val viewModel = hiltViewModel<ExclusiveViewModel>()
    val state by viewModel.state.collectState()

    // Keyed on exclusive, this sends Fetch each time exclusive becomes true, not on every
    // recomposition.
    LaunchedEffect(exclusive) {
        if (exclusive) {
            viewModel.process(ExclusiveEvent.Fetch)
        }
    }

    renderExclusive(
        state = state,
        process = viewModel::process,
        onRetry = onExclusiveClicked,
        onSeriesClicked = onSeriesClicked
    )
}

@Composable
fun renderExclusive(
    state: ExclusiveState,
    process: (ExclusiveEvent) -> Unit,
    onRetry: (() -> Unit)?,
    onSeriesClicked: HomeAction
) {
    // The page count lambda reads the current list, so the pager has zero pages until the list
    // arrives.
    val pagerState = rememberPagerState(initialPage = 0) { state.exclusiveList.size }

    BoxWithConstraints {
        ExclusiveContent(state, onRetry, pagerState, onSeriesClicked)
    }
}
