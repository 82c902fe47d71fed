package app.paywall.sheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.ProfileUseCase
import app.auth.AuthRepository
import app.events.Analytics
import app.model2.SuccessResult
import app.model3.InAppNotification
import data.model.request.BindRequest
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class MissionBindViewModel @Inject constructor(
    localization: AresXLocalization,
    private val setIsClaimableTaskUseCase: AuthRepository,
    private val updateMissionBindUseCase: ProfileUseCase
) : ViewModel() {
    /**
     * The unnamed third argument is positional, so it fills email.
     */
    private val _state = MutableStateFlow(
        BindState(
            localization = BindLocalization(localization.getStaticKeysSync()),
            showProgress = false,
            "",
            inputError = false,
            phone = ""
        )
    )

    val state get() = _state.asStateFlow()

    /**
     * With no replay or buffer, an effect emitted while nothing collects is dropped.
     */
    private val _effects = MutableSharedFlow<Effect>()
    val effects get() = _effects.asSharedFlow()

    init {
        viewModelScope.launch {
            collectResult(localization)
        }
    }

    /**
     * Returns true only for non-empty input that isValid accepts. Null or empty input sets
     * inputError without calling isValid.
     */
    fun updateInput(input: String?, isValid: (String) -> Boolean): Boolean {
        val isInputValid =
            !(input.isNullOrEmpty() || isValid(input).not())
        if (isInputValid) {
            _state.update { it.copy(inputError = false) }
            return true
        } else {
            _state.update { it.copy(inputError = true) }
            return false
        }
    }

    /**
     * The page's events: typing stores the field (and clears the error), save checks the stored
     * value of its type ("email" or "phone") and sends it when valid.
     */
    fun process(event: MissionBindEvent) {
        when (event) {
            is OnEmailEntered -> _state.update { it.copy(email = event.value, inputError = false) }
            is OnPhoneNumberEntered -> _state.update { it.copy(phone = event.value, inputError = false) }
            is OnSaveClicked -> {
                // The value validated is the one held in state; any other type saves nothing.
                val value = when (event.type) {
                    "email" -> _state.value.email
                    "phone" -> _state.value.phone
                    else -> return
                }
                if (updateInput(value, if (event.type == "email") IsValidEmailFunction else IsValidPhoneFunction)) {
                    _state.update { it.copy(showProgress = true) }
                    viewModelScope.launch { bind(event, value) }
                }
            }
        }
    }

    /** Sends the value to `mission/bind`; the outcome is told by a toast, and success goes back. */
    private suspend fun bind(event: OnSaveClicked, value: String) {
        val request = if (event.type == "email") BindRequest(email = value) else BindRequest(phoneNumber = value)
        val result = updateMissionBindUseCase.fetchItems(request)
        _state.update { it.copy(showProgress = false) }
        val texts = _state.value.localization
        if (result is SuccessResult) {
            Analytics.post(Analytics.PROD_GENERIC_TOAST_EVENT_KEY, InAppNotification(message = texts.successfulNotificationText))
            _effects.emit(BindCompleted)
        } else {
            Analytics.post(Analytics.PROD_GENERIC_TOAST_EVENT_KEY, InAppNotification(message = texts.internalError))
        }
    }

    /** Keeps the page's texts in step with the localization keys for as long as the view model lives. */
    private suspend fun collectResult(localization: AresXLocalization) {
        localization.staticKeys.collect { keys -> _state.update { it.copy(localization = BindLocalization(keys)) } }
    }
}
