/*
 * Draws the home screen's exclusive row from an ExclusiveState: a header with the title and an
 * optional View All link, then a horizontal pager. Each page is drawn by a TabPagerContent built
 * with kind 3, and card taps go to onSeriesClicked. The page count and the current page come from
 * the caller's PagerState.
 */
package app.exclusive

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.season.ui.TabPagerContent
import app.theme.AppColors
import home.HomeAction

/**
 * The exclusive row: its title with "View All" (shown when [onViewAll] is given), then the pager
 * of exclusive series cards (the exclusive page of [TabPagerContent]). Nothing shows while the
 * list is empty.
 */
@Composable
fun ExclusiveContent(state: ExclusiveState, onViewAll: (() -> Unit)?, pagerState: PagerState, onSeriesClicked: HomeAction) {
    // Returning before any layout means an empty list takes no space, header included.
    if (state.exclusiveList.isEmpty()) return
    Column(Modifier.fillMaxWidth()) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(state.localization.title, color = AppColors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            // When onViewAll is null the link is not drawn at all.
            if (onViewAll != null) {
                Text(state.localization.viewAll, Modifier.clickable { onViewAll() }, color = AppColors.secondaryText, fontSize = 14.sp)
            }
        }
        // The scroll-state map is remembered, so the same map is passed on each recomposition
        // instead of a new one.
        val pageContent = TabPagerContent(
            tabState = state,
            scrollStates = remember { mutableStateMapOf<String, ScrollState>() },
            edgePadding = 48f,
            onItemClick = onSeriesClicked,
            kind = 3
        )
        // Each page calls pageContent with the pager's scope as receiver and the page index.
        HorizontalPager(state = pagerState) { page ->
            pageContent(this, page)
        }
    }
}
