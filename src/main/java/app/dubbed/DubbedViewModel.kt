package app.dubbed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.PaywallTimeStore
import app.billing.RequestDispatcher
import app.localdata.CacheRepository
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The dubbed row: the dubbing languages, the chosen one and its series. The flows that feed the
 * state are collected by [DubbedEffectJob] into [StateCollector].
 */
@HiltViewModel
class DubbedViewModel @Inject constructor(
    val staticKeysRepository: AresXLocalization,
    val cdnPreferences: PaywallTimeStore,
    val dubbedSeriesUseCase: RequestDispatcher,
    val dubbedListUseCase: RequestDispatcher,
    val dubbingLanguageStore: PaywallTimeStore,
    val languagesRepository: RequestDispatcher,
    val repository: DubbingLanguageRepository,
    val languagePreferences: AresXUtils,
) : ViewModel() {
    val cacheRepository: CacheRepository get() = repository.cache


    val _state = MutableStateFlow(
        DubbedState(
            localization = DubbedLocalization(staticKeysRepository.staticKeysSync),
            dubbedList = emptyList(),
            cdnUrl = null,
            title = null,
            currentLanguageCode = "",
            availableLanguages = emptyList(),
            selectedLanguage = null,
            isDropdownExpanded = false
        )
    )

    init {
        // Texts, app language, dubbing languages, the CDN url and the cached dubbed list, each in
        // its own coroutine.
        for (index in listOf(0, 1, 2, 3, 5)) viewModelScope.launch { DubbedEffectJob(this@DubbedViewModel, index).run() }
    }

    /** The flag is the home feed's refresh trigger: each true reloads the row. */
    fun enable(enabled: Boolean) {
        if (enabled) viewModelScope.launch { DubbedEffectJob(this@DubbedViewModel, 4).run() }
    }

    /**
     * Fetches the series dubbed in the chosen language, or in the stored dubbing language; the
     * fetched page replaces the cached list the row shows.
     */
    suspend fun refresh() {
        val code = _state.value.selectedLanguage?.code ?: cacheRepository.getDubbingLanguage() ?: return
        dubbedSeriesUseCase.fetchByName(code)
    }

    fun process(event: DubbedEvent) {
        when (event) {
            is SelectLanguage -> {
                _state.update { it.copy(selectedLanguage = event.language, isDropdownExpanded = false) }
                viewModelScope.launch { refresh() }
            }
            DubbedEvent.ToggleDropdown -> _state.update { it.copy(isDropdownExpanded = !it.isDropdownExpanded) }
            DubbedEvent.DismissDropdown -> _state.update { it.copy(isDropdownExpanded = false) }
        }
    }
}
