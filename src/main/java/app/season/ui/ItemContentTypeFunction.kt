package app.season.ui

import app.model3.Series
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Writes what [SeasonStateCollector] collects into the season state: kind 0 the static keys, 1 the
 * language code, 2 the season list.
 */
class ItemContentTypeFunction(
    private val viewModel: AppSettingsUseCase,
    private val kind: Int
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> viewModel.uiState.update { it.copy(localization = SeasonLocalization(value as Map<String, String>)) }
            1 -> viewModel.uiState.update { it.copy(currentLanguageCode = value as String) }
            else -> viewModel.uiState.update { it.copy(seasonList = value as List<Series>) }
        }
    }
}
