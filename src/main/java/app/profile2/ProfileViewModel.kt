package app.profile2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.ProfileUseCase
import app.config.Desk360Helper
import app.localdata.CacheRepository
import app.model2.Profile
import app.model2.UserDomainModel
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import data.repository.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The Profile tab: the stored profile (coins, id, premium), the logged-in user, the current
 * subscription, support-desk readiness, and logout. The jobs run in ProfileEffects; the
 * localization arrives through ProfileLocalizationCollector.
 */
class ProfileViewModel(
    localization: AresXLocalization,
    val dataStore: AresXDataStore,
    val dependencies: ProfileUseCase,
    val profileUseCase: ProfileUseCase,
    val aresXUtils: AresXUtils,
    val secrets: CacheRepository,
    val desk360Helper: Desk360Helper,
    val billingUseCase: ProfileUseCase,
    val userRepository: UserRepository,
    val updateProfileUseCase: ProfileUseCase,
) : ViewModel() {

    val state = MutableStateFlow(
        ProfileState(
            localization = ProfileLocalization(localization.getStaticKeysSync()),
            balance = 0,
            profileId = null,
            premium = false,
            subscriptionId = null,
            loggedUser = null,
            showPaymentManagementButton = false,
            showWebToAppPurchased = false,
            isDesk360Ready = false,
        )
    )

    /** The logged-in user, null while logged out. */
    var user: UserDomainModel? = null

    init {
        viewModelScope.launch { localization.staticKeys.collect(ProfileLocalizationCollector(this@ProfileViewModel)) }
        run(ProfileProcess.GetProfile)
        run(ProfileProcess.InitSubscription)
        run(ProfileProcess.GetUser)
    }

    private fun run(process: ProfileProcess) {
        viewModelScope.launch { ProfileEffects(this@ProfileViewModel, process).run() }
    }

    fun process(event: ProfileEvent) {
        when (event) {
            ProfileEvent.Logout -> run(ProfileProcess.Logout)
            ProfileEvent.Feedback -> desk360Helper.startIfReady()
        }
    }

    /** A new stored profile; a null one leaves the state as it is. */
    fun process(profile: Profile?) {
        if (profile == null) return
        state.update {
            it.copy(
                balance = profile.coin ?: 0,
                profileId = profile.id,
                premium = profile.isSubscribe,
                showPaymentManagementButton = profile.showPaymentManagementButton,
                showWebToAppPurchased = profile.showWebToAppPurchased
            )
        }
    }
}

/** The name SwitchingProvider2 and the payment coroutine use for this view model. */
typealias PaymentActions = ProfileViewModel
