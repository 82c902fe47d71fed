/*
 * Holds settings-screen state in a StateFlow that init fills from several sources, each in its own
 * viewModelScope coroutine: localization keys, the stored profile stream, header listeners that
 * write premium and notification flags to storage, and a remote profile fetch. Because these run
 * independently, state updates arrive in no fixed order. onEvent handles notification toggles and
 * re-resolves the display language.
 */
package app.profile

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.billing.ProfileUseCase
import app.billing.UserPrefsRepository
import app.model3.LanguageItem
import com.teldetro.aresx.core.helper.AresXResponse
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ProfileViewModel(
    localization: AresXLocalization,
    private val aresXUtils: AresXUtils,
    private val getProfileUseCase:  ProfileUseCase,
    private val updateProfileSettingUseCase:  ProfileUseCase,
    private val getRemoteProfileUseCase: AuthRepository,
    private val isPremiumUseCase: UserPrefsRepository
): ViewModel(){
    /**
     * Uses the synchronously available keys, so text exists before staticKeys emits; the other
     * fields keep these defaults until collectors overwrite them.
     */
    val state = MutableStateFlow<AppSettingsState>(
        AppSettingsState(AppSettingsLocalization(localization.staticKeysSync), true, false, null, null, profile = null)
    )

    private val events = MutableSharedFlow<Any>()

    init {
        viewModelScope.launch {
            localization.staticKeys
                .collectLatest { keys -> state.update { it.copy(localization = AppSettingsLocalization(keys)) } }
        }
        // Each profile emission overwrites isPremium and notificationAllowed, including values set
        // earlier by onEvent.
        viewModelScope.launch { getProfileUseCase().collectLatest {item-> state.update { it.copy(isPremium = item.isSubscribe, profile = item, notificationAllowed = item.notificationStatus)} } }
        viewModelScope.launch { getRemoteProfileUseCase.listenPremiumFromHeader { isPremiumUseCase.updateIsPremium(it) } }
        viewModelScope.launch { getRemoteProfileUseCase.listenNotificationFromHeader { updateProfileSettingUseCase.setPremium(it)  }}
        viewModelScope.launch { getRemoteProfileUseCase() }

        updateLanguage(aresXUtils)
    }

    fun onEvent(event: DubbingLanguage) {
        when (event) {
            is UpdateNotification -> {
                val newValue = event.value
                viewModelScope.launch {
                    updateProfileSettingUseCase.setPremium(newValue)
                    // Runs only after setPremium returns, so if that call throws,
                    // notificationAllowed keeps its old value.
                    state.update { current -> current.copy(notificationAllowed = newValue) }
                }
            }

            is ConsentStatus -> {
                updateLanguage(aresXUtils)
            }
        }
    }

    fun updateLanguage(utils: AresXUtils) {
        val languages = AresXResponse.getSimpleInitResponseMeta()?.languages?.map { LanguageItem(it.name?:"", it.code?:"") } ?: listOf()
        // If the meta is missing or no code matches, lang is null, while currentLanguageCode still
        // takes utils.language.
        val lang = languages.firstOrNull { it.code == utils.language }?.display
        Log.e("ALEX", "language:" + lang)
        state.update { s -> s.copy(currentLanguage = lang, currentLanguageCode = utils.language) }
    }
}
