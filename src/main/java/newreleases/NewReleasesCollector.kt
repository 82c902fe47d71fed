package newreleases

import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/** Runs one of the view model's background jobs, selected by [caseIndex]. */
class NewReleasesCollector(private val viewModel: NewReleasesViewModel, private val caseIndex: Int) {
    suspend fun run() {
        // Index 0 handles localization, 1 the CDN URL and 2 release items. Any other index runs
        // the one-shot fetch.
        when (caseIndex) {
            0 -> viewModel.localization.staticKeys.collect { viewModel.uiState.update { state -> state.copy(localization = NewReleasesLocalization(it)) } }
            1 -> viewModel.getCdnUrlUseCase().collect { cdnUrl -> viewModel.uiState.update { it.copy(cdnUrl = cdnUrl) } }
            // Any non-Success resource gives an empty list, so loading or errors clear the
            // releases. Items failing convert() are dropped.
            2 -> viewModel.getReleaseItemsUseCase().map { resource -> (resource as? Resource.Success)?.data?.filter { it.isVisible }?.mapNotNull { it.convert() } ?: emptyList() }.collect { releases -> viewModel.uiState.update { it.copy(newReleases = releases) } }
            else -> viewModel.fetchNewReleaseUseCase()
        }
    }
}
