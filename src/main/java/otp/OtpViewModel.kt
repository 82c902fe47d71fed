/*
 * Keeps the OTP screen's state and turns its events into requests. process validates the code
 * carried by the login event, shows progress and starts login. The login result either emits the
 * navigation effect or puts back the error state.
 */
package otp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.ProfileUseCase
import app.model2.ErrorResult
import app.model2.SuccessResult
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import com.teldetro.aresx.network.domain.StaticKeysUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The OTP step of the e-mail login: the code is checked for length (1 to 6 characters after
 * trimming), sent with the e-mail (`POST otp-code`), and a resend asks for a new code
 * (`POST email`).
 */
internal class OtpViewModel(
    localization: AresXLocalization,
    private val aresXDataStore: AresXDataStore,
    private val aresXUtils: AresXUtils,
    private val otpLoginUseCase: ProfileUseCase,
    private val sendEmailUseCase: ProfileUseCase,
    private val staticKeysUseCase: StaticKeysUseCase,
) : ViewModel() {

    val state = MutableStateFlow(
        OtpState(
            localization = OtpLocalization(HashMap(localization.getStaticKeysSync())),
            otp = "",
            inputError = false,
            errorMessage = null,
            showProgress = false
        )
    )

    /**
     * This flow has no replay and no buffer: emit suspends until each active collector takes the
     * effect, and an effect emitted with no collector is lost.
     */
    private val effectFlow = MutableSharedFlow<OtpEffect>()

    val effect: SharedFlow<OtpEffect>
        get() = effectFlow

    fun process(event: OtpEvent) {
        when (event) {
            // Typing only stores the code; it is checked on OnLoginClicked.
            is OnEnteredOtp -> state.update { it.copy(otp = event.otp) }
            is OnLoginClicked -> {
                // The check uses event.code, not the stored otp. For example, " 1234 " passes,
                // while "12a" and "1234567" fail.
                val valid = event.code.trim().length in 1..6 && event.code.trim().toIntOrNull() != null
                state.update { it.copy(inputError = !valid) }
                if (valid) {
                    // A valid code clears the error flag and sets errorMessage to "" rather than
                    // null.
                    state.update { it.copy(inputError = false, errorMessage = "") }
                    state.update { it.copy(showProgress = true) }
                    // The trimmed code is sent as an Int, so "012345" goes out as 12345.
                    viewModelScope.launch { login(event.email, event.code.trim().toInt()) }
                } else {
                    state.update { it.copy(inputError = true, errorMessage = it.localization.invalidToken) }
                }
            }
            // Resending leaves the state as it is.
            is OnSendAgainClicked -> viewModelScope.launch { sendEmailUseCase(event.email) }
        }
    }

    private suspend fun login(email: String, code: Int) {
        // Only SuccessResult leads to navigation. ErrorResult shows the invalid-token error, and
        // any other result just hides the progress.
        when (val result = otpLoginUseCase(email, code)) {
            is SuccessResult -> {
                // Progress is hidden first, because emit can suspend until the screen collects the
                // effect.
                state.update { it.copy(showProgress = false) }
                effectFlow.emit(OtpEffect.NavigateToMain)
            }
            is ErrorResult -> state.update {
                it.copy(inputError = true, errorMessage = it.localization.invalidToken, showProgress = false)
            }
            else -> state.update { it.copy(showProgress = false) }
        }
    }
}
