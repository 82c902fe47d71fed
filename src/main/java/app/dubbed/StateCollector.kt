/*
 * Writes each value from a DubbedEffectJob flow into the view model's state, choosing the field by
 * the index the job was built with. For index 0, it stores the localization and then runs an
 * access check. Indexes without their own branch use the else branch and set cdnUrl.
 */
package app.dubbed

import app.model.DubbedLanguageItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class StateCollector (private val viewModel: DubbedViewModel, private val caseIndex: Int) : FlowCollector<Any?> {
    /**
     * Casts are unchecked: a value of the wrong outer type throws ClassCastException. The element
     * type of the cast lists is not checked.
     */
    override suspend fun emit(value: Any?) {
                when (caseIndex) {
                            0 -> persistMap(value as Map<String, String>)
                            1 -> {
                                val lang = value as String
                                // Each update replaces the state with a copy that differs in one
                                // field, leaving the other fields as they were.
                                viewModel._state.update { it.copy(currentLanguageCode = lang) }
                            }
                            2 -> {
                                val list = value as List<DubbedLanguageItem>
                                viewModel._state.update { it.copy(availableLanguages = list) }
                            }
                            5 -> {
                                val list = value as List<app.model3.Series>
                                viewModel._state.update { it.copy(dubbedList = list) }
                            }
                            else -> {
                                // The cast allows null, so a null value clears cdnUrl.
                                val cdn = value as String?
                                viewModel._state.update { it.copy(cdnUrl = cdn) }
                            }
                        }

    }

    /**
     * Runs inside the collector. The next key-map emission is not handled until checkAccess
     * returns, and the localization is already in the state when the access check starts.
     */
    suspend fun persistMap(map: Map<String, String>) {

                        viewModel._state.update { it.copy(localization = DubbedLocalization(map)) }

                        val language = viewModel.cacheRepository.getDubbingLanguage()
                        viewModel.repository.checkAccess(language)

                    }
}
