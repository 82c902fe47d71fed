package comingsoon

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import home.HomeAction
import home.HomeSectionContent
import kotlinx.coroutines.flow.asStateFlow

@Composable
fun ComingSoonContent(
    state: ComingSoonState,
    process: (ComingSoonEvent) -> Unit,
    onRemindClicked: HomeSectionContent,
    onReservedClicked: HomeSectionContent,
    onSeriesClicked: HomeAction,
) {
    // Nothing is composed until the list has items, so the pager is never created with zero pages.
    if (state.comingSoonList.isEmpty()) return

    // The page count is read through a lambda, so the pager follows later list changes without
    // being recreated.
    val pagerState = rememberPagerState(pageCount = { state.comingSoonList.size })

    BoxWithConstraints {

    }
}

@Composable
fun ComingSoonScreen(
    onRemindClicked: HomeSectionContent,
    onReservedClicked: HomeSectionContent,
    onSeriesClicked: HomeAction,
) {
    val viewModel: ComingSoonViewModel = hiltViewModel()
    // Recomposes each time the view model replaces the state value.
    val state by viewModel.state.asStateFlow().collectAsState()

    ComingSoonContent(
        state = state,
        process = viewModel::process,
        onRemindClicked = onRemindClicked,
        onReservedClicked = onReservedClicked,
        onSeriesClicked = onSeriesClicked,
    )
}
