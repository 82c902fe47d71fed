/*
 * Shows the season tab as a horizontal pager of series cards, with one page per entry in the
 * state's season list, backed by a Hilt view model. SeasonRoute collects the view model's UI
 * state, sends it an event when connectivity is on, and hands the state to SeasonScreen.
 * SeasonScreen builds a single TabPagerContent with kind 0 and calls it for each page the pager
 * composes.
 */
package app.season.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import home.HomeAction

@Composable
fun SeasonScreen(
    state: SeasonState,
    process: (SeasonEvent) -> Unit,
    onProfileClick: (() -> Unit)?,
    onSeriesClicked: HomeAction
) {
    // An empty list draws nothing at all, so the pager is never created with zero pages.
    if (state.seasonList.isEmpty()) {
        return
    }

    val pagerState = rememberPagerState(initialPage = 0, pageCount = {
        state.seasonList.size
    })

    BoxWithConstraints() {
        Box(Modifier.padding(top = 40.dp)) {
            // Built once per composition and reused for every page; the remembered scroll map
            // keeps each card's scroll position across swipes.
            val pageContent = TabPagerContent(
                tabState = state,
                scrollStates = remember { mutableStateMapOf<String, ScrollState>() },
                edgePadding = 48f,
                onItemClick = onSeriesClicked,
                kind = 0
            )
            HorizontalPager(state = pagerState) { page ->
                pageContent(this, page)
            }
        }
    }

}

@Composable
fun SeasonRoute(
    isConnected: Boolean,
    onProfileClick: (() -> Unit)?,
    onSeriesClicked: HomeAction,
) {
    val vm: AppSettingsUseCase = hiltViewModel()
    val stateWrapper by vm.uiState.collectAsState()
    // Keyed on isConnected, so the effect restarts whenever connectivity changes, but the event is
    // sent only while it is true.
    LaunchedEffect(isConnected) { 
        if (isConnected) vm.process(AppSettingsEvent)
    }

    SeasonScreen(
        state = stateWrapper,
        process = vm::process,
        onProfileClick = onProfileClick,
        onSeriesClicked = onSeriesClicked
    )
}
