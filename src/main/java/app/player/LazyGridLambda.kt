package app.player

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.NestedPrefetchScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemInfo
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.unit.IntOffset

/**
 * One-argument lambda used by lazy layouts; [kind] selects which body
 * [invoke] runs with the captured [index].
 */
class LazyGridLambda : Function1<Any?, Any?> {
    val kind: Int
    val index: Int

    constructor(index: Int, kind: Int) : super() {
        this.kind = kind
        this.index = index
    }

    /**
     * The lazyListState is not kept; this constructor always yields kind 1.
     */
    constructor(lazyListState: LazyListState, index: Int) : super() {
        kind = 1
        this.index = index
    }

    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> {
                // Offset with x = 0 in the high bits and y = index in the low bits.
                IntOffset((0L shl 32) or (index.toLong() and 0xffffffffL))
            }
            1 -> {
                val nestedPrefetchScope = p0 as NestedPrefetchScope
                val snapshot = Snapshot.Companion.a()
                val readObserver = snapshot?.e()
                Snapshot.Companion.e(snapshot, Snapshot.Companion.b(snapshot), readObserver)
                // Prefetches two items when the scope gives no count.
                val count = if (nestedPrefetchScope.b() == -1) 2 else nestedPrefetchScope.b()
                // Requests the count items starting at index. For example, index 10 with count 3
                // requests 10, 11 and 12, and a count of 0 requests none.
                for (i in 0 until count) {
                    nestedPrefetchScope.a(index + i)
                }
                Unit
            }
            else -> {
                val info = p0 as LazyStaggeredGridItemInfo
                // Gives the item's distance from the captured index. For example, item 7 with
                // index 3 gives 4, and items before index give negative values.
                info.index - index
            }
        }
    }
}
