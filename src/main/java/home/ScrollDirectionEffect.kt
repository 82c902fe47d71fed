package home

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlin.jvm.internal.Ref

// Observes the grid's first visible item and keeps [scrollingUpState] in sync with the scroll direction.
internal suspend fun ScrollDirectionEffect(
    gridState: LazyStaggeredGridState,
    scrollingUpState: MutableState<Boolean>,
) {
    // Starts at 0, so a first emitted index of 0 reports up and any larger index reports down.
    val previousIndex = Ref.IntRef()
    // Suspends until the calling coroutine is cancelled. snapshotFlow emits only changed indexes.
    snapshotFlow { gridState.firstVisibleItemIndex }.collect(ScrollDirectionCollector(previousIndex, scrollingUpState))
}
