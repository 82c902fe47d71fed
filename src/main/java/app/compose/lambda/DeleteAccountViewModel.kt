/*
 * Holds the delete-account screen's state and turns its events into state changes and profile
 * deletions. A StateFlow carries the strings and flags. A SharedFlow without replay carries
 * one-off effects. process is the single entry point for events. Both deletion paths call
 * deleteProfile and then onAccountDeleted, which clears the flags, posts a notification and emits
 * Restart.
 */
package app.compose.lambda

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.ProfileUseCase
import app.billing.UserPrefsRepository
import app.events.Analytics
import app.model3.InAppNotification
import attribution.AttributionState
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import dagger.hilt.android.lifecycle.HiltViewModel
import data.model.request.DeleteProfileRequest
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class DeleteAccountViewModel @Inject constructor(
    localization: AresXLocalization,
    private val aresXUtils: AresXUtils,
    private val deleteProfileUseCase: ProfileUseCase,
    private val isPremiumUseCase: UserPrefsRepository,
    private val tokenManager: AttributionState,
) : ViewModel() {

    /**
     * Seeded with the static keys read synchronously, so the first frame already has text; the
     * collector in init replaces them on each emission.
     */
    private val stateFlow = MutableStateFlow(
        DeleteAccountState(
            showDeleteDialog = false,
            showDeleteSheet = false,
            localization = DeleteAccountLocalization(
                staticKeys = localization.getStaticKeysSync()
            ),
            isPremium = false
        )
    )

    val state: StateFlow<DeleteAccountState>
        get() = stateFlow.asStateFlow()

    /**
     * With no replay and no buffer, emit suspends until the current collectors take the value, and
     * a value emitted with no collector is dropped.
     */
    private val effectFlow = MutableSharedFlow<DeleteAccountEffects>()

    val effect: SharedFlow<DeleteAccountEffects>
        get() = effectFlow.asSharedFlow()

    init {
        viewModelScope.launch {
            // Runs for the view model's whole life; copy leaves the flags untouched.
            localization.staticKeys.collect { localizationKeys ->
                stateFlow.update {
                    it.copy(
                        localization = DeleteAccountLocalization(
                            staticKeys = localizationKeys
                        )
                    )
                }
            }
        }

        viewModelScope.launch {
            // first() reads only the current premium value, so a later change never reaches the
            // state.
            val isPremium = isPremiumUseCase.observeIsPremium().first()
            stateFlow.update { it.copy(isPremium = isPremium) }
        }
    }

    fun process(event: DeleteAccountEvent) {
        when (event) {
            is DeleteAccountEvent.ShowDeleteDialog -> stateFlow.update { it.copy(showDeleteDialog = true) }
            // Option 4 asks for the reason in the sheet, options 1 to 3 go to the dialog; any
            // other option leaves the state as it is.
            is ContinueClicked -> when (event.selectOption) {
                4 -> stateFlow.update { it.copy(showDeleteSheet = true) }
                1, 2, 3 -> stateFlow.update { it.copy(showDeleteDialog = true) }
            }
            is DeleteAccountEvent.DismissDialog -> hideDialogs()
            is DeleteAccountEvent.ConfirmDelete -> viewModelScope.launch {
                // onAccountDeleted runs only after deleteProfile returns; if deleteProfile throws,
                // the dialog stays open and no Restart is emitted.
                deleteProfileUseCase.deleteProfile(DeleteProfileRequest(aresXUtils.getServiceSecureCode() ?: "", event.option, event.reason))
                onAccountDeleted()
            }
            // The sheet's reason: the chosen option and the text of more than nine characters.
            is DeleteAccountOption -> viewModelScope.launch {
                deleteProfileUseCase.deleteProfile(DeleteProfileRequest(aresXUtils.getServiceSecureCode() ?: "", event.selectOption, event.text))
                onAccountDeleted()
            }
            else -> Unit
        }
    }

    fun hideDialogs() {
        // Clears the dialog and the reason sheet.
        stateFlow.update { it.copy(showDeleteDialog = false, showDeleteSheet = false) }
    }

    // Closes the dialog, posts the localized confirmation message and restarts the app
    fun onAccountDeleted() {
        hideDialogs()
        // The deleted account's token is not reused: the next request reads the stored one.
        tokenManager.cachedId = null
        Analytics.showInAppNotification(InAppNotification(message = stateFlow.value.localization.deleteAccountNotify))
        // Launched separately because emit suspends and this function does not; the restart needs
        // the screen's collector to be active.
        viewModelScope.launch { effectFlow.emit(DeleteAccountEffects.Restart) }
    }

}
