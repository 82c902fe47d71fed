package app.season.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.PaywallTimeStore
import app.billing.RequestDispatcher
import app.billing.SyncRepositoryTask
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The view model of the new-season row. Texts, language and the season list are fed by
 * [SeasonStateCollector] kinds 0 to 2 (the list is the cached one, [refreshUseCase]); kind 3
 * fetches it again through [contentRepository].
 */
@HiltViewModel
class AppSettingsUseCase @Inject constructor(
    val settingsRepository: AresXUtils,
    val staticKeysRepository: AresXLocalization,
    val contentRepository: RequestDispatcher,
    val cdnRepository: PaywallTimeStore,
    val refreshUseCase: SyncRepositoryTask,
) : ViewModel() {

    val uiState = MutableStateFlow(
        SeasonState(
            localization = SeasonLocalization(staticKeysRepository.staticKeysSync),
            seasonList = emptyList(),
            cdnUrl = null,
            currentLanguageCode = ""
        )
    )

    init {
        for (kind in 0..2) viewModelScope.launch { SeasonStateCollector(this@AppSettingsUseCase, kind)() }
    }

    fun process(event: SeasonEvent) {
        when (event) {
            AppSettingsEvent -> viewModelScope.launch { SeasonStateCollector(this@AppSettingsUseCase, 3)() }
        }
    }

    fun onEvent(event: SeasonEvent) = process(event)
}
