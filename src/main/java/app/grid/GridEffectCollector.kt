package app.grid

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.MutableState
import app.navigation.NavDispatcher
import home.HomeEffect
import home.HomeEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes the home grid's effects as HomeContent does: a player effect clears the resume flag and
 * opens the series from the home page; scroll-to-top goes to the first row and then asks for a
 * refresh, so refreshed items show from the top.
 */
class GridEffectCollector(
    private val navigateToPlayer: NavDispatcher,
    private val process: (Any?) -> Unit,
    private val gridState: LazyStaggeredGridState,
    private val needsResume: MutableState<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (value) {
            is HomeEffect.NavigateToPlayer -> {
                needsResume.value = false
                navigateToPlayer(null, value.seriesId, null, "homepage", null)
            }
            HomeEffect.ScrollToTop -> {
                gridState.scrollToItem(0)
                process(HomeEvent.Refresh)
            }
        }
    }
}
