package home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

// Reports scrolling up whenever the collected index did not grow since the previous emission.
internal class ScrollDirectionCollector(
    private val previousIndex: Ref.IntRef,
    private val scrollingUpState: MutableState<Boolean>,
) : FlowCollector<Int> {
    /**
     * An equal index counts as scrolling up. For example, 5 then 3 is up, 3 then 3 is up, and 3
     * then 4 is down.
     */
    override suspend fun emit(value: Int) {
        scrollingUpState.value = value <= previousIndex.element
        previousIndex.element = value
    }
}
