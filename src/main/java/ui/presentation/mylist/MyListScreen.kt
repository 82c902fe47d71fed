/*
 * Draws a two-tab screen, a tab row above a horizontal pager whose first page shows favorites and
 * whose second shows history. MyListRoute reads state from a Hilt-supplied view model and replaces
 * its selected tab with the caller's argument before passing it down. MyListContent builds the tab
 * titles from the localization and creates the pager state and coroutine scope, which MyListTabs
 * shares so that tab clicks scroll the pager and the pager's current page marks the selected tab.
 * The initial tab is applied once, through an effect that scrolls the pager to it.
 */
package ui.presentation.mylist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.collectAsState
import app.history.ui.HistoryScreen
import app.navigation.NavDispatcher
import favorites.ui.FavoritesRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.theme.AppColors

@Composable
fun MyListRoute(
    navigateToPlayer: NavDispatcher,
    selectedTab: MyListTab,
) {
    val viewModel = hiltViewModel<MyListViewModel>()

    val state by viewModel.state.collectAsState()

    // The copy makes the navigation argument win over the view model's tab, and remember keyed on
    // the view model keeps the same function reference across recompositions.
    MyListContent(
        state = state.copy(selectedTab = selectedTab),
        process = remember(viewModel) { viewModel::process },
        navigateToPlayer = navigateToPlayer,
    )
}

@Composable
fun MyListContent(
    state: MyListState,
    process: (MyListEvent) -> Unit,
    navigateToPlayer: NavDispatcher,
) {
    val tabLayoutItems = listOf(state.localization.listTitle, state.localization.historyTitle)

    // The page count follows the title list, so each title adds a page.
    val pagerState = rememberPagerState(pageCount = { tabLayoutItems.size })

    val scope = rememberCoroutineScope()

    Column(
        Modifier.background(AppColors.Background, RectangleShape),
    ) {
        // This passes the enum ordinal, so the MyListTab order must match the tabLayoutItems
        // order.
        MyListTabs(
            selectedTab = state.selectedTab.ordinal,
            pagerState = pagerState,
            tabLayoutItems = tabLayoutItems,
            scope = scope
        )

        HorizontalPager(
            state = pagerState,
        ) { page ->
            when (page) {
                // Index 0 is favorites, and every other index, including any page added later,
                // shows history.
                0 -> FavoritesRoute(navigateToPlayer)
                else -> HistoryScreen(navigateToPlayer)
            }
        }
    }
}

@Composable
fun MyListTabs(
    selectedTab: Int?,
    pagerState: PagerState,
    tabLayoutItems: List<String>,
    scope: CoroutineScope
) {
    // This is remembered without a key, so only the first selectedTab value is used and later
    // changes to the argument do not move the pager; null falls back to the first tab.
    val cachedSelectedTabIndex = remember { mutableIntStateOf(selectedTab ?: 0) }

    // Runs on first composition and whenever the cached index changes, skipping the scroll when
    // the pager already shows that page.
    LaunchedEffect(cachedSelectedTabIndex.intValue) {
        if (cachedSelectedTabIndex.intValue != pagerState.currentPage) {
            pagerState.animateScrollToPage(cachedSelectedTabIndex.intValue)
        }
    }

    val selectedTabIndex = pagerState.currentPage
    // The tag follows the visible page, e.g. page 1 with the default titles List and History gives
    // HistoryTab.
    val tag = tabLayoutItems[pagerState.currentPage] + "Tab"
    TabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = Modifier
            .testTag(tag)
            .padding(start = 16.dp, end = 16.dp),
        divider = {},
    ) {
        tabLayoutItems.forEachIndexed { index, title ->
            val selected = pagerState.currentPage == index
            Tab(
                selected = selected,
                onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                text = { Text(text = title) },
            )
        }
    }
}
