/*
 * Runs one of four loading jobs for ExclusiveViewModel, chosen by variant. Variants 0 to 2 collect
 * a flow and write each emission into one state field, suspending while the flow emits, and any
 * other variant calls the fetch use case once.
 */
package app.exclusive

import app.model3.Series
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update

class ExclusiveLoadCoroutine(private val viewModel: ExclusiveViewModel, private val variant: Int) {
    suspend fun run() = when (variant) {
        0 -> viewModel.localization.getStaticKeys().collect { keys -> viewModel.state.update { it.copy(localization = ExclusiveLocalization(keys)) } }
        1 -> viewModel.getCdnUrlUseCase.repository.dataStore.getData("base_cdn_url", "").collect { url -> viewModel.state.update { it.copy(cdnUrl = url) } }
        2 -> (viewModel.getExclusiveUseCase.collectItems() as Flow<List<Series>>).collect { list -> viewModel.state.update { it.copy(exclusiveList = list) } }
        else -> viewModel.fetchExclusiveUseCase.runByKind()
    }
}
