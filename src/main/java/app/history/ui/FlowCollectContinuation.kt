/*
 * Supplies the body of a cold flow: it forwards every value of the favourites flow when item is 0,
 * and of the series history flow otherwise.
 */
package app.history.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FlowCollectContinuation(
    private val owner: SeriesViewModel,
    private val item: Int
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        if (item == 0) {
            collector.emitAll(owner.getFavoritesUseCase.getFavorites())
        } else {
            collector.emitAll(owner.getSeriesHistoryUseCase.getSeriesHistory())
        }
    }
}
