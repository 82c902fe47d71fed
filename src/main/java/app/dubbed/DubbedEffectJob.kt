/*
 * Runs one of the view model's background jobs, picked by caseIndex. Most cases collect a flow
 * into a StateCollector built with the same index, so one number picks both the data source and
 * the state field its values land in. Index 4 refreshes directly, and any index not listed calls
 * checkAccess(null).
 */
package app.dubbed

import app.model.DubbedLanguageItem
import app.model2.SuccessResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

// Each index is one of the jobs the view model starts; flows feed the state through StateCollector.
internal class DubbedEffectJob(private val viewModel: DubbedViewModel, private val caseIndex: Int) {
    suspend fun run() {
        when (caseIndex) {
                            0 -> {
                                // Each emitted key map reaches collector 0, which stores the
                                // localization and then runs an access check.
                                viewModel.staticKeysRepository.staticKeys.collect(StateCollector(viewModel, 0))
                            }
                            1 -> {
                                // The key map is discarded; each emission of the static keys
                                // triggers a fresh read of the saved language.
                                viewModel.staticKeysRepository.staticKeys.map { viewModel.languagePreferences.getLanguage() }.collect(StateCollector(viewModel, 1))
                            }
                            2 -> {
                                // A one-shot flow that passes on the repository's value only when
                                // the result is a SuccessResult holding a list. Any other result
                                // becomes null, is filtered out, and the flow ends without
                                // emitting.
                                flow { emit((viewModel.languagesRepository() as? SuccessResult)?.value as? List<DubbedLanguageItem>) }.filterNotNull().collect(StateCollector(viewModel, 2))
                            }
                            3 -> {
                                // StateCollector has no branch for index 3, so these values fall
                                // to its else branch and are stored as cdnUrl.
                                viewModel.cdnPreferences.repository.dataStore.getData("base_cdn_url", "").collect(StateCollector(viewModel, 3))
                            }
                            4 -> viewModel.refresh()
                            // The cached dubbed list, as the row's series.
                            5 -> (viewModel.dubbedListUseCase.collectItems() as Flow<*>).collect(StateCollector(viewModel, 5))
                            else -> viewModel.repository.checkAccess(null)
                        }

    }
}
