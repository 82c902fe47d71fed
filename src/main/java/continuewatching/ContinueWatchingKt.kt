/*
 * Shows the continue-watching row as a horizontal pager of series cards. ContinueWatchingEntry
 * gets the Hilt view model, collects its state with lifecycle awareness and passes it, with the
 * view model's process function, to ContinueWatchingScreen. The screen draws nothing while the
 * list is empty. Otherwise each page is one series, keyed by slug and shrunk slightly as it moves
 * away from the current page.
 */
package continuewatching

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import home.HomeAction
import kotlin.math.absoluteValue

@Composable
fun ContinueWatchingEntry(
    isPremium: Boolean,
    viewAllClick: () -> Unit,
    onSeriesClicked: HomeAction,
) {
    // hiltViewModel returns the same instance across recompositions, so the collectors started in
    // the view model's init run once per owner, not on every recomposition.
    val viewModel = hiltViewModel<ContinueWatchingViewModel>()
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED, and
    // reading value here recomposes this entry on every new state.
    val state = viewModel.state.collectAsStateWithLifecycle().value
    val onEvent = viewModel::process
    // The effect runs on first composition and again whenever isPremium changes. Only a true value
    // triggers a refresh, so turning premium off keeps the current list.
    LaunchedEffect(isPremium) {
        if (isPremium) {
            viewModel.process(ContinueWatchingEvent.UpdateContinueWatching)
        }
    }

    ContinueWatchingScreen(
        state = state,
        process = onEvent,
        viewAllClick = viewAllClick,
        onSeriesClicked = onSeriesClicked,
    )
}

@Composable
fun ContinueWatchingScreen(
    state: ContinueWatchingState,
    process: (ContinueWatchingEvent) -> Unit,
    viewAllClick: () -> Unit,
    onSeriesClicked: HomeAction,
) {
    // Cards are capped at 400 by 600 dp whatever page width the pager gives them.
    val cardModifier = Modifier
        .widthIn(min = 0.dp, max = 400.dp)
        .heightIn(min = 0.dp, max = 600.dp)

    // An empty list renders nothing and remembers no pager state. The pager appears once the list
    // emits items.
    if (state.continueWatchingList.isEmpty()) {
        return
    }
    // pageCount is a lambda, so the pager follows list size changes without recreating its state.
    val pagerState = androidx.compose.foundation.pager.rememberPagerState(
        pageCount = {
            state.continueWatchingList.size
        }
    )


    BoxWithConstraints(
    ) {
        val maxWidth = maxWidth
        // Each page is as wide as the whole container.
        val cardWidth = maxWidth * 1f

        // Keying pages by slug keeps each page's remembered state with its series when the list
        // changes, so slugs must be unique because lazy layouts reject duplicate keys.
        HorizontalPager(
            state = pagerState,
            contentPadding = PaddingValues(start = 24.dp,end=24.dp),
            pageSize = PageSize.Fixed(cardWidth),
            pageSpacing = 12.dp,
            key = { page -> state.continueWatchingList[page].slug },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 600.dp),
        ) { page ->
            val item = state.continueWatchingList[page]

            val scale by remember(page) {
                derivedStateOf {
                    // Example: currentPage 2, page 3, offset fraction 0.25 gives -0.75, clamped
                    // absolute 0.75, scale 1 - 0.075 = 0.925. Pages one or more away stay at 0.9.
                    val currentPageOffset =
                        (pagerState.currentPage - page) + pagerState.currentPageOffsetFraction
                    val pageOffset = currentPageOffset.absoluteValue.coerceIn(0f, 1f)
                    1f - (pageOffset * 0.1f)
                }
            }

            ContinueWatchingCard(
                modifier = cardModifier
                    .graphicsLayer {
                        // scale is read inside the graphicsLayer block, so scrolling updates only
                        // the layer and does not recompose the card.
                        scaleY = scale
                        scaleX = scale
                    },
                item = item,
                viewAllClick = viewAllClick,
                onSeriesClick = onSeriesClicked,
                state=state,
                maxWidth=cardWidth,
            )
        }
    }
}
