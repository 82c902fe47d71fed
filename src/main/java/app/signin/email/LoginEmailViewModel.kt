package app.signin.email

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.ProfileUseCase
import app.billing.UserPrefsRepository
import app.model.User
import app.model2.SuccessResult
import app.auth.AuthRepository
import com.facebook.appevents.AppEventsLogger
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
 * The e-mail step of the login: the address is checked against a pattern and sent
 * (`POST email`); the server then mails a code and the screen moves on to the OTP step.
 */
class LoginEmailViewModel(
    localization: AresXLocalization,
    private val aresXDataStore: AresXDataStore,
    private val aresXUtils: AresXUtils,
    private val sendEmailUseCase: ProfileUseCase,
    private val appEventsLogger: AppEventsLogger,
    private val staticKeysUseCase: StaticKeysUseCase,
    private val isPremiumUseCase: UserPrefsRepository,
    private val sessionUseCase: AuthRepository,
) : ViewModel() {

    val state = MutableStateFlow(
        ActionState(
            localization = LoginEmailLocalization(localization.getStaticKeysSync()),
            email = "",
            isError = false,
            isLoading = false,
            tags = null
        )
    )

    private val effectFlow = MutableSharedFlow<LoginEmailEffect>()

    val effect: SharedFlow<LoginEmailEffect>
        get() = effectFlow

    fun process(event: LoginEmailEvent) {
        when (event) {
            is OnEmailEntered -> state.update { it.copy(email = event.email) }
            // The tag replaces the domain typed so far ("ab@cd" with "@ef" gives "ab@ef"); input
            // without "@" just gets the tag appended.
            is OnTagClicked -> state.update {
                it.copy(email = it.email.split("@")[0] + event.tag)
            }
            is OnContinueClicked -> {
                val matches = Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$").matches(event.email)
                // A valid address also clears an error left by an earlier attempt.
                state.update { it.copy(isError = !matches) }
                if (matches) {
                    state.update { it.copy(isLoading = true) }
                    viewModelScope.launch { sendEmail(event.email) }
                }
            }
        }
    }

    private suspend fun sendEmail(email: String) {
        val result = sendEmailUseCase(email)
        state.update { it.copy(isLoading = false) }
        if (result is SuccessResult) {
            // The answer may carry no user; a user without a resend time is already logged in.
            val user = result.value as User?
            if (user == null || user.resendTime != null) {
                effectFlow.emit(NavigateToOtp(email, user?.resendTime ?: 0))
            } else {
                effectFlow.emit(LoginSuccess(user))
            }
        } else {
            state.update { it.copy(isError = true) }
        }
    }
}
