package app.paywall.sheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.ProfileUseCase
import app.auth.AuthRepository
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

    /** Keeps the page's texts in step with the localization keys for as long as the view model lives. */
    private suspend fun collectResult(localization: AresXLocalization) {
        localization.staticKeys.collect { keys -> _state.update { it.copy(localization = BindLocalization(keys)) } }
    }
}
