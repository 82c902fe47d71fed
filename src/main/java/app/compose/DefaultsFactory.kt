package app.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.IntOffset
import kotlin.random.Random
import java.util.UUID

/**
 * Each instance returns the value for its caseIndex. Any index outside 0..28, including a negative
 * one, falls to the else branch and yields Unit.
 */
class DefaultsFactory(val caseIndex: Int) : () -> Any? {

    /**
     * The owner argument is discarded; only caseIndex is kept.
     */
    constructor(owner: Any?, caseIndex: Int) : this(caseIndex)

    override fun invoke(): Any? = when (caseIndex) {
        0 -> Unit
        1 -> Unit
        // Kinds 2, 3, 4, 11, 22 and 23 were library internals (navigation route serializers, the
        // input-method leak cleaner, a snapshot observer, pull-to-refresh and retain state) that no
        // caller here creates; they are left out and fall to the else branch.
        // Every call makes a new UUID, so a caller that needs a stable id must keep the first
        // result.
        5 -> UUID.randomUUID().toString()
        6 -> Unit
        7 -> null
        8 -> null
        9 -> null
        // Worked: 2147418112 + 65536 = 2147483648, one past Int.MAX_VALUE. With an exclusive bound
        // the result spans 65536..2147483647 and cannot overflow.
        10 -> Random.nextInt(2147418112) + 65536
        12 -> null
        13 -> LazyListState(0, 0)
        14 -> LazyGridState(0, 0)
        15 -> LazyStaggeredGridState(0, 0)
        16 -> SolidColor(Color(1308617531))
        17 -> null
        18 -> IntOffset(0, 0)
        19 -> IntOffset(0, 0)
        20 -> null
        // This case and case 26 always throw instead of supplying a value.
        21 -> throw NullPointerException()
        24 -> null
        25 -> null
        26 -> throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
        27 -> null
        28 -> null
        else -> Unit
    }
}
