package app.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.billing.PaywallTimeStore
import abbasi.android.filelogger.FileLogger
import app.events.Analytics
import app.events.EventBusListener
import app.events.EventMessage
import app.model2.SuccessResult
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for social login and first-run profile sync.
 *
 * **On `init`:**
 * 1. Registers for TikTok login messages on [Analytics.TIKTOK_LOGIN].
 * 2. Loads translations into [LoginState].
 * 3. If [PaywallTimeStore] reports a first login, sends the profile via [AuthRepository].
 */
class SocialLoginViewModel(
    private val localization: AresXLocalization,
    aresXDataStore: AresXDataStore,
    aresXUtils: AresXUtils,
    private val socialLogin: AuthRepository,
    private val appEventsLogger: com.facebook.appevents.AppEventsLogger,
    private val isFirstLoginUseCase: PaywallTimeStore,
    private val getRemoteProfileUseCase: AuthRepository
) : ViewModel(), EventBusListener {

    /** Screen state: localized copy and loading flag. */
    val uiState = MutableStateFlow(LoginState(localization = LoginLocalization(localization.getStaticKeysSync()), isFirstLogin = false))

    /** One-off UI events. */
    val uiEffect = MutableSharedFlow<SocialLoginEvent>()

    /**
     * Paired with the unregister in onCleared, so messages stop reaching this ViewModel once it is
     * cleared.
     */
    init {
        Analytics.register(Analytics.TIKTOK_LOGIN, this)

        viewModelScope.launch {
            // Each emitted key set replaces the copy and clears the loading flag. The first state
            // uses the synchronous keys with loading set.
            localization.staticKeys.collect { keys ->
                uiState.update { it.copy(localization = LoginLocalization(keys)) }
            }
        }

        // This is a separate coroutine. Placed after collect in the first one, it would wait for
        // the key flow to complete, which may never happen.
        viewModelScope.launch {
            val firstLogin = isFirstLoginUseCase.repository.isFirstLogin()
            uiState.update { it.copy(isFirstLogin = firstLogin) }
            if (firstLogin) {
                getRemoteProfileUseCase.sendProfile()
            }
        }
    }

    /**
     * Event bus callback. A message keyed by [Analytics.TIKTOK_LOGIN] carries the
     * TikTok token, which is used to sign in.
     */
    override fun onMessage(message: EventMessage) {
        if (message.eventId == Analytics.TIKTOK_LOGIN) {
            val dataString = message.data.toString()

            // Runs in viewModelScope, so a login still in flight is cancelled when the ViewModel
            // is cleared.
            viewModelScope.launch {
                loggedIn(socialLogin.login("tiktok", dataString))
            }
        }
    }

    fun process(event: LoginEvent) {
        when (event) {
            is GoogleLoginClicked -> viewModelScope.launch { loggedIn(socialLogin.login("google", event.token)) }
            // The request never reached Google (no account, no network): nothing is sent.
            is RequestSignInWithGoogle -> FileLogger.e("SocialLogin", "Google sign-in failed: ${event.message}")
        }
    }

    /** A login the server accepted (its user and profile are stored) lets the screen move on. */
    private suspend fun loggedIn(result: Any) {
        if (result is SuccessResult) uiEffect.emit(FetchCompleted(HOME_ROUTE))
    }

    override fun onCleared() {
        super.onCleared()
        Analytics.unregister(Analytics.TIKTOK_LOGIN, this)
    }
}
