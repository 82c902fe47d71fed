/*
 * Receives localization maps, and for each one stores it in the profile state, initializes
 * desk360Helper, records whether it became ready, then has the billing repository emit its items.
 */
package app.profile2

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ProfileLocalizationCollector(
    private val viewModel: ProfileViewModel
) : FlowCollector<Map<String, String>> {
    override suspend fun emit(map: Map<String, String>) {
        with(viewModel) {
            state.update { it.copy(localization = ProfileLocalization(map)) }
            desk360Helper.initialize()
            state.update { it.copy(isDesk360Ready = desk360Helper.initialized) }
            billingUseCase.repository.emitItems()
        }
    }
}
