package home

import app.model.SearchResponse
import app.model2.Profile
import app.model2.SuccessResult
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.update

/**
 * The handlers of the home feed's collected flows, chosen by [kind]: 0 the profile (coin pill),
 * 1 the search list (the search bar's rotating hints), 9 the paywall setup (the home paywall once
 * it is ready).
 */
class HomeFlowAction(
    private val viewModel: HomeViewModel,
    private val argument: Any?,
    private val kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val profile = value as Profile
                viewModel.uiState.update { it.copy(coinBalance = profile.coin) }
            }
            1 -> {
                val search = (value as? SuccessResult)?.value as? SearchResponse ?: return
                viewModel.uiState.update { state ->
                    state.copy(searchListHint = search.series.mapNotNull { it.title }.toImmutableList())
                }
            }
            else -> if (value == true) MultiStepCoroutine(viewModel, 12).run()
        }
    }
}
