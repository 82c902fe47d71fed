/*
 * Runs one suspending collection against the view model's repositories, chosen by kind: static
 * keys, static keys mapped to the current language, the refresh flow, or a content run for any
 * other kind.
 */
package app.season.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SeasonStateCollector(
    private val viewModel: AppSettingsUseCase,
    private val kind: Int
) {
    suspend operator fun invoke() {
        when (kind) {
            0 -> {
                viewModel.staticKeysRepository.staticKeys.collect(ItemContentTypeFunction(viewModel, 0))
            }
            1 -> {
                // Each static-keys emission is replaced by the language read at that moment, so
                // the language is re-read whenever the keys change.
                viewModel.staticKeysRepository.staticKeys.map { viewModel.settingsRepository.getLanguage() }.collect(ItemContentTypeFunction(viewModel, 1))
            }
            2 -> {
                (viewModel.refreshUseCase.collectFlow() as Flow<*>).collect(ItemContentTypeFunction(viewModel, 2))
            }
            else -> {
                viewModel.contentRepository.runByKind()
            }
        }
    }
}
