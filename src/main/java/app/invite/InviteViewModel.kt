/*
 * Holds the invite screen's state in one state flow and sends one-off share requests through a
 * shared flow. On creation, three coroutines fill in the state: the saved invite code, a running
 * invited count and the premium flag, each written with copy so other fields stay as they are. The
 * screen passes its events to process, which loads the code from the server, stores the typed
 * redeem text, redeems it or builds a share message. Server failures go out as in-app
 * notifications through Analytics, while a rejected redeem code only sets a flag in the state.
 */
package app.invite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.PaywallTimeStore
import app.billing.ProfileUseCase
import app.billing.UserPrefsRepository
import app.events.Analytics
import app.model2.ErrorResult
import app.model.GenericError
import app.model.InviteCodeResponse
import app.model2.SuccessResult
import app.model3.InAppNotification
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class InviteViewModel(
    aresXDataStore: AresXDataStore,
    private val localization: AresXLocalization,
    private val getStoredInviteCode: PaywallTimeStore,
    private val getInviteCode: ProfileUseCase,
    private val redeemInviteCode: ProfileUseCase,
    private val getInviteStats: ProfileUseCase,
    private val isPremiumUseCase: UserPrefsRepository
) : ViewModel() {

    /**
     * The positional arguments must follow InviteState's constructor order, and the localized keys
     * are read synchronously before any coroutine runs.
     */
    private val _uiState = MutableStateFlow(
        InviteState(
            InviteLocalization(staticKeys = localization.getStaticKeysSync()),
            null, 0, "", null, false, false, false
        )
    )

    val uiState: InviteState
        get() = _uiState.value

    val state: MutableStateFlow<InviteState>
        get() = _uiState

    /**
     * Created with no replay, so an emitted share event reaches only collectors that are active at
     * that moment; with none, it is dropped.
     */
    private val _eventFlow = MutableSharedFlow<InviteEvent>()

    val events: SharedFlow<InviteEvent>
        get() = _eventFlow

    init {
        viewModelScope.launch {
            // Both this block and loadInviteCode write inviteCode, so whichever finishes last
            // decides the shown code; a null read leaves the code unchanged.
            val code = getStoredInviteCode.readInviteCode()
            if (code != null) {
                _uiState.update { uiState ->
                    uiState.copy(inviteCode = code)
                }
            }
        }

        viewModelScope.launch {
            getInviteStats.inviteStats().collect { stats ->
                _uiState.update { uiState ->
                    uiState.copy(invitedCount = stats)
                }
            }
        }

        viewModelScope.launch {
            // collectLatest cancels an unfinished block when a new premium value arrives, so only
            // the newest value is written.
            isPremiumUseCase.observeIsPremium().collectLatest {
                _uiState.update { uiState ->
                    uiState.copy(isUserPremium = it)
                }
            }
        }
    }

    fun process(event: InviteEvent) {
        when (event) {
            is InviteOpened -> loadInviteCode()
            // Only the typed code changes; the error flag stays until the next redeem.
            is RedeemCodeEntered -> _uiState.update { it.copy(redeemCode = event.code) }
            is RedeemClicked -> submitRedeemCode()
            is ShareInviteClicked -> shareInvite()
            else -> Unit
        }
    }

    fun loadInviteCode() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(loading = true)

            when (val result = getInviteCode.getUser()) {
                is SuccessResult -> {
                    // The cast admits null, and a null value or a null invitationCode leaves the
                    // current code in place.
                    val value = result.value as InviteCodeResponse?
                    val code = value?.invitationCode
                    if (code != null) {
                        _uiState.update { uiState ->
                            uiState.copy(inviteCode = code)
                        }
                    }
                }

                is ErrorResult -> showError(
                    localization.getStaticKeyValue("SHORTEN_CONNECTION_ERROR_MESSAGE").orEmpty()
                )
            }

            // Runs after either branch, so loading is cleared on success and on error alike.
            _uiState.value = _uiState.value.copy(loading = false)
        }
    }

    fun shareInvite() {
        viewModelScope.launch {

            val appUrl = localization.getStaticKeyValue("SHORTEN_INVITE_FRIEND_SHARE_URL_IOS").orEmpty()
            // Every {code} placeholder is replaced; with no code yet it becomes empty text, and
            // the URL follows on a new line.
            val message = uiState.localization.inviteIntentMessage.replace("{code}", uiState.inviteCode?.toString().orEmpty())

            _eventFlow.emit(
                ShareInvite(message + "\n" + appUrl)
            )

        }
    }

    private fun showError(errorMessage: String) {
        Analytics.showNotification(
            InAppNotification(message = errorMessage)
        )
    }

    fun submitRedeemCode() {
        viewModelScope.launch {
            _uiState.update { uiState ->
                uiState.copy(loading = true)
            }
            val code = _uiState.value.redeemCode
            // Empty text skips the request, so the call only switches loading on and off.
            if (code.isNotEmpty()) {
                // GenericError is tested before ErrorResult, so a result matching both marks the
                // field as wrong instead of showing a notification; success also disables further
                // redeems.
                when (val result = redeemInviteCode.fetchByName(code)) {
                    is SuccessResult -> _uiState.update { uiState ->
                        uiState.copy(isRedeemCodeEnabled = false, redeemCodeError = false)
                    }

                    is GenericError -> _uiState.update { uiState ->
                        uiState.copy(redeemCodeError = true)
                    }

                    is ErrorResult -> showError(
                        localization.getStaticKeyValue("SHORTEN_CONNECTION_ERROR_MESSAGE").orEmpty()
                    )
                }
            }
            _uiState.update { uiState ->
                uiState.copy(loading = false)
            }
        }
    }

}
