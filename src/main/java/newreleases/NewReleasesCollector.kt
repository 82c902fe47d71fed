package newreleases

import app.model3.Series
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update

/** Runs one of the view model's background jobs, selected by [caseIndex]. */
class NewReleasesCollector(private val viewModel: NewReleasesViewModel, private val caseIndex: Int) {
    suspend fun run() {
        // Index 0 handles localization, 1 the CDN URL and 2 release items. Any other index runs
        // the one-shot fetch.
        when (caseIndex) {
            0 -> viewModel.localization.staticKeys.collect { viewModel.uiState.update { state -> state.copy(localization = NewReleasesLocalization(it)) } }
            1 -> viewModel.getCdnUrlUseCase.repository.dataStore.getData("base_cdn_url", "").collect { cdnUrl -> viewModel.uiState.update { it.copy(cdnUrl = cdnUrl) } }
            // The cached releases, as the row's series; no cache yet gives an empty list.
            2 -> (viewModel.getReleaseItemsUseCase.collectFlow() as Flow<List<Series>>).collect { releases -> viewModel.uiState.update { it.copy(newReleases = releases) } }
            else -> viewModel.fetchNewReleaseUseCase.runByKind()
        }
    }
}
