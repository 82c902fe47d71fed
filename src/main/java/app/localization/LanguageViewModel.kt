/*
 * Drives the language screen. State starts with synchronously loaded texts and an empty list, then
 * fills in from the localization flow and from stored init response data. Selecting a language
 * stores the code, marks it selected and emits ForceUpdateLanguage. A collector inside this view
 * model reacts by reloading with the new code and then emits NavUp, which the screen turns into
 * back navigation.
 */
package app.localization

import androidx.lifecycle.ViewModel
import app.billing.PaywallTimeStore
import app.billing.UserPrefsRepository
import app.billing.ProfileUseCase
import app.model3.LanguageItem
import com.teldetro.aresx.core.helper.AresXResponse
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import com.teldetro.aresx.network.domain.StaticKeysUseCase
import dev.shorten.ui.presentation.language.LanguageEvent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LanguageViewModel(
    localization: AresXLocalization,
    private val aresXUtils: AresXUtils,
    private val selectLanguageUseCase: PaywallTimeStore,
    private val staticKeysUseCase: StaticKeysUseCase,
    private val isPremiumUseCase: UserPrefsRepository,
    private val updateRemoteLanguageUseCase: ProfileUseCase,
) : ViewModel() {

    /**
     * Seeded with getStaticKeysSync so the texts exist on the first frame, before the staticKeys
     * flow emits anything.
     */
    val state = MutableStateFlow(
        LanguageState(
            localization = LanguageLocalization(localization.getStaticKeysSync()),
            languageList = listOf(),
            selectedLanguage = null,
            showProgress = false,
            isPremium = false
        )
    )

    val effectFlow = MutableSharedFlow<Effect>()

    init {
        viewModelScope.launch {
            localization
                .staticKeys
                .onStart {
                    // Progress shows from subscription until the first translation arrives; each
                    // later emission clears it again.
                    state.update { it.copy(showProgress = true) }
                }
                .onEach { translation ->
                    state.run {
                        // These are two separate updates, so a collector may briefly see the new
                        // texts while progress is still on.
                        update { it.copy(localization = LanguageLocalization(translation)) }
                        update { it.copy(showProgress = false) }
                    }
                }
                .collect()
        }
        viewModelScope.launch {
            effectFlow
                .collectLatest { effect ->
                    CoroutineScope(Dispatchers.IO).launch {
                        when (effect) {
                            is Effect.ForceUpdateLanguage -> {
                                state.run {
                                    update { it.copy(showProgress = true) }
                                    // Both calls read LocalePref.languageCode, which process sets
                                    // before it emits this effect, so they use the newly chosen
                                    // code.
                                    staticKeysUseCase(LocalePref.languageCode)
                                    selectLanguageUseCase(LocalePref.languageCode)
                                    aresXUtils.initApp()
                                    isPremiumUseCase.updateIsPremium(false)
                                    update { it.copy(showProgress = false) }
                                }
                                // This collector also receives NavUp, where it matches no branch;
                                // the screen's collector performs the navigation.
                                effectFlow.emit(Effect.NavUp)
                            }
                            else -> {}
                        }
                    }.join()
                }
        }

        // With no init response metadata, languageList stays empty. A null languages list also
        // gives an empty list, and null names or codes become empty strings.
        AresXResponse.getSimpleInitResponseMeta()?.run {
            state.update {
                it.copy(
                    languageList = languages?.map {
                        LanguageItem(it.name.orEmpty(), it.code.orEmpty())
                    }.orEmpty()
                )
            }
        }

    }

    fun process(event: LanguageEvent) {
        when (event) {
            is LanguageEvent.OnSelectLanguage -> {
                val code = event.language.code
                // Written first because the ForceUpdateLanguage handling reads the code from
                // LocalePref, not from the event.
                LocalePref.languageCode = code
                // The choice is applied and saved under "language" before the texts are reloaded.
                aresXUtils.setLanguage(code)
                state.update { it.copy(selectedLanguage = code) }
                // Emitting suspends, so it runs in viewModelScope; the effect collector started in
                // init then performs the reload.
                viewModelScope.launch { effectFlow.emit(Effect.ForceUpdateLanguage) }
            }
        }
    }
}
