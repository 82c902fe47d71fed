/*
 * Shows a titled, horizontally paged row of upcoming series cards. ComingSoonScreen gets its view
 * model from Hilt, collects its state flow and hands each new state to ComingSoonContent.
 * ComingSoonContent draws the header and a pager with one card per list entry, passing the click
 * callbacks to each card. It draws nothing until the list has at least one entry.
 */
package comingsoon

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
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
    // Returning early means the title is hidden too while the list is still empty, for example
    // before the first load finishes.
    if (state.comingSoonList.isEmpty()) return

    // The page count is read through a lambda, so the pager follows the current list size when a
    // new state arrives.
    val pagerState = rememberPagerState(pageCount = { state.comingSoonList.size })

    // BoxWithConstraints supplies maxWidth. For example, a 300dp box gives 150dp cards, while any
    // box 360dp or wider gives 160dp cards.
    BoxWithConstraints {
        // One card a page, 160dp wide (half the box when it is narrower than 360dp), as tall as
        // its 0.75 ratio makes it.
        val cardWidth = if (maxWidth.value >= 360f) 160f else maxWidth.value / 2
        Column {
            Text(state.localization.title, Modifier.padding(horizontal = 16.dp), color = AppColors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(12.dp))
            // A fixed page size with 16dp side padding lets the cards next to the current one show
            // at the edges.
            HorizontalPager(
                state = pagerState,
                contentPadding = PaddingValues(horizontal = 16.dp),
                pageSize = PageSize.Fixed(cardWidth.dp),
                pageSpacing = 12.dp,
                verticalAlignment = Alignment.Top,
            ) { page ->
                ComingSoonPagerItem(state, onSeriesClicked, onRemindClicked, onReservedClicked, cardWidth, 0.75f)(this, page)
            }
        }
    }
}

@Composable
fun ComingSoonScreen(
    onRemindClicked: HomeSectionContent,
    onReservedClicked: HomeSectionContent,
    onSeriesClicked: HomeAction,
) {
    val viewModel: ComingSoonViewModel = hiltViewModel()
    // The view model exposes a MutableStateFlow, and the flow is wrapped read-only here before
    // being collected. Each update recomposes the content with the new state.
    val state by viewModel.state.asStateFlow().collectAsState()

    // The process callback is a bound reference, so events from the content go straight to the
    // view model.
    ComingSoonContent(
        state = state,
        process = viewModel::process,
        onRemindClicked = onRemindClicked,
        onReservedClicked = onReservedClicked,
        onSeriesClicked = onSeriesClicked,
    )
}
