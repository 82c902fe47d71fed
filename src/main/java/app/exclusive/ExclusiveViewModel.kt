/*
 * Owns the exclusive section's state flow and fills it from coroutines launched in init: static
 * key texts, the CDN URL, the series list, and language changes that rebuild the texts. process
 * starts a fetch on request. Every write goes through state.update with copy, so concurrent
 * writers keep each other's fields.
 */
package app.exclusive

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.localization.AresXLocalization

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import app.billing.PaywallTimeStore
import app.billing.RequestDispatcher
import kotlinx.coroutines.flow.map

@HiltViewModel
class ExclusiveViewModel @Inject constructor(
    val aresXUtils: AresXUtils,
    val localization: AresXLocalization,
    val fetchExclusiveUseCase: RequestDispatcher,
    val getExclusiveUseCase: RequestDispatcher,
    val getCdnUrlUseCase: PaywallTimeStore
) : ViewModel() {

    /**
     * Texts are read synchronously so the first state already has them, while the list stays empty
     * and cdnUrl stays null until their collectors emit.
     */
    val state = MutableStateFlow(
        ExclusiveState(
            localization = ExclusiveLocalization(localization.getStaticKeysSync()),
            exclusiveList = emptyList(),
            cdnUrl = null,
            currentLanguageCode = ""
        )
    )

    init {
        MutableSharedFlow<Any>()

        viewModelScope.launch { ExclusiveLoadCoroutine(this@ExclusiveViewModel, 0).run() }
        viewModelScope.launch { ExclusiveLoadCoroutine(this@ExclusiveViewModel, 1).run() }

        // Listen for language changes
        viewModelScope.launch {
            // The static keys are reread on every language change, so titles and badges switch to
            // the new language; a new key set is what a language change brings.
            localization.staticKeys.map { aresXUtils.getLanguage() }.collect { newLanguageCode ->
                state.update { state ->
                    state.copy(
                        currentLanguageCode = newLanguageCode,
                        localization = ExclusiveLocalization(localization.getStaticKeysSync())
                    )
                }
            }
        }

        // The launches don't wait on each other, so emissions from the collectors can arrive in
        // any order.
        viewModelScope.launch { ExclusiveLoadCoroutine(this@ExclusiveViewModel, 2).run() }
    }

    fun process(event: ExclusiveEvent) {
        when (event) {
            is ExclusiveEvent.Fetch -> viewModelScope.launch {
                ExclusiveLoadCoroutine(this@ExclusiveViewModel, 3).run()
            }
        }
    }
}
