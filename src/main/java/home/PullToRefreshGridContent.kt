/*
 * Supplies the body of a pull-to-refresh box as an object that implements the composable BoxScope
 * lambda and holds its inputs as fields. Invoking it draws a full-size vertical staggered grid
 * whose column count follows the available width. LazyGridContent builds the items from the three
 * Series lists, the callbacks, the ad view model and the scroll and refresh states. The BoxScope
 * argument is not used.
 */
package home

import app.ads.NativeAdViewModel
import app.model3.Series
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Content of the pull-to-refresh box: an adaptive staggered grid that fills the box.
internal class PullToRefreshGridContent(
    private val minCellWidth: Float,
    private val gridState: LazyStaggeredGridState,
    private val refreshState: HomeState,
    private val refreshCallback: HomeCallbacks,
    private val itemProvider: NativeAdViewModel,
    private val headerItems: List<Series>,
    private val footerItems: List<Series>,
    private val pinnedItems: List<Series>,
    private val scrollState: State<Boolean>,
    private val isRefreshing: MutableState<Boolean>,
    private val hasPendingRefresh: MutableState<Boolean>,
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        // Adaptive fits as many columns as the width allows, each at least minCellWidth dp wide.
        // For example, a 360 dp width with minCellWidth 160 gives two columns of 180 dp.
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Adaptive(minCellWidth.dp),
            modifier = Modifier.fillMaxSize(),
            state = gridState,
            content =
                remember(
                    refreshState,
                    refreshCallback,
                    itemProvider,
                    minCellWidth,
                    headerItems,
                    footerItems,
                    pinnedItems,
                ) {
                    // The content is remembered under seven keys. scrollState, isRefreshing and
                    // hasPendingRefresh are not among them, so swapping only those state objects
                    // keeps the earlier ones in the remembered content.
                    LazyGridContent(
                        refreshState,
                        minCellWidth,
                        headerItems,
                        footerItems,
                        pinnedItems,
                        refreshCallback,
                        itemProvider,
                        scrollState,
                        isRefreshing,
                        hasPendingRefresh,
                    )
                },
        )
    }
}
