package app.dubbed

import kotlinx.coroutines.flow.filterNotNull

// Each index is one of the jobs the view model starts; flows feed the state through StateCollector.
internal class DubbedEffectJob(private val viewModel: DubbedViewModel, private val caseIndex: Int) {
    /**
     * Cases 0–3 stay suspended while their flow keeps emitting. Case 4 and any other index return
     * after one call.
     */
    suspend fun run() {
        when (caseIndex) {
                            0 -> {
                                viewModel.staticKeysRepository.staticKeys.collect(StateCollector(viewModel, 0))
                            }
                            1 -> {
                                viewModel.languagePreferences.languageFlow().collect(StateCollector(viewModel, 1))
                            }
                            2 -> {
                                // Nulls are dropped here because StateCollector casts each value
                                // to a non-null list.
                                viewModel.languagesRepository.fetchFlow().filterNotNull().collect(StateCollector(viewModel, 2))
                            }
                            3 -> {
                                // Index 3 reaches StateCollector's else branch, which stores the
                                // CDN value.
                                viewModel.cdnPreferences.cdnFlow().collect(StateCollector(viewModel, 3))
                            }
                            4 -> viewModel.refresh()
                            else -> viewModel.repository.checkAccess(null)
                        }

    }
}
