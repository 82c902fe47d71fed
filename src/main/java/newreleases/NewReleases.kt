/*
 * Renders a horizontal row of new-release series cards under a title with a view-all action, plus
 * a radial-gradient background helper. NewReleasesScreen gets the view model, asks it to fetch
 * when the vertical-releases flag is on, and passes the collected state and event handler to
 * NewReleasesContent. NewReleasesContent turns the state's series into pager pages. Card clicks
 * and the view-all tap go straight to the caller's callbacks; only the fetch event goes back to
 * the view model.
 */
package newreleases

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
internal fun NewReleasesScreen(
    verticalReleases: Boolean,
    onViewAllNewReleases: () -> Unit,
    onSeriesClicked: (HomePageItem, Int, String?) -> Unit,
) {
    val viewModel = hiltViewModel<NewReleasesViewModel>()
    // Keyed on the flag, so the effect reruns whenever the flag changes; a fetch is sent only
    // while it is true, and turning it off sends nothing.
    LaunchedEffect(verticalReleases) {
        if (verticalReleases) viewModel.process(NewReleasesEvent.FetchNewReleases)
    }
    // Collection pauses while the lifecycle is below started, so background state changes don't
    // recompose the row.
    val state = viewModel.uiState.collectAsStateWithLifecycle().value
    NewReleasesContent(state, viewModel::process, onViewAllNewReleases, onSeriesClicked)
}

@Composable
private fun NewReleasesContent(
    state: NewReleasesState,
    onEvent: (NewReleasesEvent) -> Unit,
    onViewAllNewReleases: () -> Unit,
    onSeriesClicked: (HomePageItem, Int, String?) -> Unit,
) {
    val viewportPaddingHorizontal = 24.dp
    // The count lambda and the page builder below must agree: both wrap every series and keep only
    // those with a non-null id, so page indices line up. For example, three releases where the
    // second lacks an id give two pages, and page 1 shows the third series.
    val pagerState =
        rememberPagerState(
            pageCount = {
                state
                    .newReleases.map { HomePageItem.Series(it) }
                    .count { it is HomePageItem.Series && it.id != null }
            },
        )
    BoxWithConstraints {
        // Card width is one of two fractions of the available width; at 400dp wide the compact
        // value is 260dp and the regular one 140dp.
        val cardWidth =
            rememberResponsiveCardValue(compact = maxWidth * 0.65f, regular = maxWidth * 0.35f)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 15.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            VideoListTitleRow(
                title = state.localization.title,
                onViewAllClicked = onViewAllNewReleases,
                viewAllText = state.localization.viewAll,
                viewportPaddingHorizontal = viewportPaddingHorizontal,
            )
            // Horizontal padding reuses the title row's 24dp inset so the first card lines up with
            // the title; each page finds its item by rebuilding the same filtered list.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier,
                contentPadding = PaddingValues(
                    start = viewportPaddingHorizontal,
                    end = viewportPaddingHorizontal,
                    bottom = 18.dp,
                ),
                pageSize = PageSize.Fixed(cardWidth),
                pageSpacing = rememberResponsiveCardValue(compact = 15.dp, regular = 15.dp),
            ) { index ->
                val item = state.newReleases.map { HomePageItem.Series(it) }.filter { it.id != null }[index]
                NewReleaseItem(
                    it = item,
                    isExclusive = item.isExclusive,
                    viewModel = state,
                    onClicked = onSeriesClicked,
                )
            }
        }
    }
}

@Composable
internal fun GradientBackground(
    modifier: Modifier,
    isHomePublish: Boolean,
) {
    // Both brushes are built on every call; isHomePublish only picks which one fills the box.
    val homeGradientColors =
        arrayOf(
            0f to Color(0xFF006882),
            .642f to Color(0xFF003943),
            1f to Color(0x003943),
        )
    val homeGradient = Brush.radialGradient(*homeGradientColors)

    val discover2GradientColors =
        arrayOf(
            0f to Color(0xFFFF8500),
            .5709f to Color(0x80FF4542),
            1f to Color(0x121212),
        )
    val discover2Gradient = Brush.radialGradient(*discover2GradientColors)
    Box(
        modifier =
            modifier
                .fillMaxSize()
                .background(if (isHomePublish) homeGradient else discover2Gradient),
    )
}
