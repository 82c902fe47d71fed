package app.ui.compose

import abbasi.android.filelogger.FileLogger
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.ClaimableTaskUseCase
import app.billing.ProfileUseCase
import app.billing.UserPrefsRepository
import app.events.Analytics
import app.events.EventBusListener
import app.events.EventMessage2
import app.events.EventsLocalization
import app.paywall3.PaywallProductStorage
import app.purchase.PurchaseConfirmation
import com.revenuecat.purchases.models.googleProduct
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import data.repository.UserRepository
import dev.shorten.ui.paywal.Action
import domain.AuthRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import module.ImageLoaderModule
import routing.ActionRouter

/**
 * Screen state for bonus tasks. It is registered on the Analytics bus for two keys in init, and
 * onCleared removes the same two. A key added to one list must be added to the other.
 */
class BonusViewModel(
    private val localization: AresXLocalization,
    private val getMissionListUseCase: ClaimableTaskUseCase,
    private val getBalanceUseCase: ProfileUseCase,
    private val updateMissionClaimUseCase: ProfileUseCase,
    private val updateBalanceUseCase: ProfileUseCase,
    private val setIsClaimableTaskUseCase: AuthRepository,
    private val fetchMissionListUseCase: ProfileUseCase,
    private val rateUsUseCase: UserRepository,
    private val allowNotificationsUseCase: ImageLoaderModule,
    private val productStorage: PaywallProductStorage,
    private val eventsLocalization: EventsLocalization,
    private val purchaseConfirmation: PurchaseConfirmation,
    private val isPremiumUseCase: UserPrefsRepository,
    getInviteStats: ProfileUseCase,
    aresXDataStore: AresXDataStore
) : ViewModel(),
    EventBusListener {

    /**
     * All writers change this through update, which applies atomically, so the concurrent
     * collectors below don't overwrite each other's fields.
     */
    val uiState = MutableStateFlow(
        BonusState(
            adCounts = AdLoader(localization.getStaticKeysSync()),
        )
    )
    val inputText = MutableStateFlow("")
    /**
     * This flow has no replay or buffer. An event emitted while nothing collects is dropped, and
     * emit suspends until current collectors take it, which is why each emit runs in a launched
     * coroutine.
     */
    val eventFlow = MutableSharedFlow<BonusAction>()

    var job: Job? = null
    init {

        Analytics.registerEventListener(Analytics.NOTIFICATION_EVENT, this)
        Analytics.registerEventListener(Analytics.BONUS_BASED_EVENT, this)


        // daily tasks
        viewModelScope.launch {
            // Each of the four streams clears loading on its first value, so loading ends as soon
            // as any one list or the balance arrives.
            getMissionListUseCase.dailyTasks
                .collect { result ->
                    uiState.update { it.copy(dailyTasks = result, loading = false) }
                }
        }
        // balance
        viewModelScope.launch {
            getBalanceUseCase.balance
                .collect { result ->
                    uiState.update { it.copy(balance = result, loading = false) }
                }
        }
        // drama tasks
        viewModelScope.launch {
            getMissionListUseCase.dramaTasks
                .collect { result ->
                    uiState.update { it.copy(missionTasks = result, loading = false) }
                }
        }

        // weekly tasks
        viewModelScope.launch {
            getMissionListUseCase.weeklyTasks
                .collect { result ->
                    uiState.update { it.copy(weeklyTasks = result, loading = false) }
                }
        }

        // BONUS_PAGE actions from the router take the same claim path as a task click through
        // selectPage.
        val action = Action.BONUS_PAGE
        ActionRouter.register(action, aresXDataStore)
        viewModelScope.launch {
            ActionRouter.tasks(action).collect {
                selectPage(it)
            }
        }

    }

    /**
     * Called by the bus for both registered keys. Only OnBonusPurchase changes state, and any
     * other message is ignored.
     */
    override fun onMessage(message: EventMessage2) {
        viewModelScope.launch {
            when (message) {
                is OnBonusPurchase -> {
                    // After a bonus purchase, tasks that require premium become claimable in local
                    // state without a reload. Other tasks are kept as they are.
                    uiState.update { state ->
                        val premiumTasks = state.missionTasks.map { task ->
                            if (task.requireAnyPremiumUser) {
                                task.copy(isClaimable = true)
                            } else {
                                task
                            }
                        }
                        state.copy(loading = false, missionTasks = premiumTasks)
                    }
                }
            }
        }
    }

    /**
     * Some branches launch a coroutine here, while others call selectPage directly, which launches
     * its own.
     */
    fun onEvent(event: BonusAction) {
        when (event) {
            // ads events

            is WatchAdClicked -> {
                val key = event.missionName
                viewModelScope.launch {
                    selectPage(taskKey = key)
                }

            }

            is OnAdEvent -> {
                val adEvent = event.event
                val key = event.missionName
                viewModelScope.launch {
                    // Only a rewarded ad claims the task. Other ad events are ignored.
                    if (adEvent.isRewarded) {
                        selectPage(taskKey = key)
                    }
                }
            }




            // onboarding task events
            is OnNewUserTaskClicked -> {
                viewModelScope.launch {
                    val task = event.newUserTask
                    // These literals must match the task keys in the mission data. An unlisted key
                    // does nothing.
                    when (task.key) {
                        "soul_share_14_times", "invite_3_friends" -> {
                            // A null help counts as false and navigates to the share screen.
                            if (task.help == true) {
                                eventFlow.emit(Share)
                            } else {
                                eventFlow.emit(NavigateShare)
                            }
                        }

                        "review_the_soul" -> {
                            uiState.update {
                                it.copy(
                                    showReviewDialog = true,
                                )
                            }
                        }

                        "turn_on_push_notifications" -> {
                            // When notifications are already on, the info dialog is not shown.
                            if (allowNotificationsUseCase.isNotificationEnabled) {
                                return@launch
                            }
                            uiState.update {
                                it.copy(
                                    showNotificationInfoDialog = true,
                                )
                            }

                        }

                        else -> {}
                    }
                }
            }

            is ShowReviewDialog -> {
                viewModelScope.launch {
                    uiState.update {
                        it.copy(
                            showReviewDialog = event.value,
                        )
                    }
                }
            }

            is ShowNotificationInfoDialog -> {
                viewModelScope.launch {
                    uiState.update {
                        it.copy(
                            showNotificationInfoDialog = event.value,
                        )
                    }
                }
            }

            AppSettingsState -> {
                viewModelScope.launch {
                    eventFlow.emit(
                        OpenAppSettings
                    )
                }
            }

            is OnSendReviewDialog -> {
                // The dialog closes whatever the outcome. A null rate means it was dismissed
                // without rating, so nothing is sent.
                viewModelScope.launch {
                    uiState.update {
                        it.copy(
                            showReviewDialog = false,
                        )
                    }
                    if (event.rate == null) return@launch

                    rateUsUseCase.rate(event.rate)

                }
            }

            Banner -> {
                viewModelScope.launch {
                    eventFlow.emit(
                        OpenAppSettings
                    )
                }
            }

            is OnSendNotificationInfoDialog -> {
                // The dialog closes before the settings command is emitted.
                viewModelScope.launch {
                    uiState.update {
                        it.copy(
                            showNotificationInfoDialog = false,
                        )
                    }
                    eventFlow.emit(
                        OpenAppSettings
                    )
                }
            }

            is NotificationPermissionAccepted -> {
                viewModelScope.launch {
                    // Only a granted permission passes the notification task key on. A denial
                    // changes nothing.
                    if (!event.value) return@launch
                    setIsClaimableTaskUseCase("turn_on_push_notifications")
                }
            }

            is DramaTasksClicked -> {
                selectPage(taskKey = event.task.name)
            }

            is DailyTasksClicked -> {
                val task = event.task
                val key = task.name
                val isClaimable = task.isClaimable
                // "watch_ads" is claimed directly. A "purchase_coin" task that is not yet
                // claimable starts a purchase instead, and a claimable one falls through to a
                // normal claim.
                if (key == "watch_ads") {
                    viewModelScope.launch {
                        selectPage(taskKey = key)
                    }
                    return
                } else if (key == "purchase_coin" && !isClaimable) {
                    viewModelScope.launch {
                        eventFlow.emit(PurchaseProduct)
                    }
                    return

                }
                selectPage(taskKey = key)
            }

            is MembershipClicked -> {
                viewModelScope.launch {
                    // value is nullable, and only true sets the flag.
                    eventFlow.emit(NavigateToPaywall(AppRoute.NavigatePaywall3(PaywallPlacement.BONUS_FROM_TASK), event.value == true))
                }
            }

            is OnPurchaseCompleted -> {
                FileLogger.i("BonusViewModel", "onPurchaseComplete: $event")
                // A purchase without an order id or a Google store product is only logged, and
                // loading is not touched.
                val orderId = event.transaction.orderId ?: return
                val googleProduct = event.product.storeProduct?.googleProduct ?: return
                // Falls back to productId when the product has no base plan id.
                val productId =
                    googleProduct.basePlanId ?: googleProduct.productId

                // Loading stays on while confirmation runs on the IO dispatcher.
                uiState.update { it.copy(loading = true) }

                viewModelScope.launch(Dispatchers.IO) {
                    with(purchaseConfirmation) { confirm(event.product, orderId, productId) }

                }

            }

            is OnPurchaseError -> {
                FileLogger.i("BonusViewModel", "OnPurchaseError: $event")
                viewModelScope.launch {
                    // A user cancel shows no toast but still clears loading below.
                    if (!event.userCancelled) {
                        eventFlow.emit(ShowToast(event.purchasesError.message))
                    }
                }
                uiState.update { it.copy(loading = false) }

            }

            is PurchaseProduct -> {
                viewModelScope.launch {
                    // Nothing is emitted when no default product named "bonus_mirror" exists.
                    productStorage.getDefaultByName("bonus_mirror")?.let {
                        eventFlow.emit(
                            BeginPurchase(it)
                        )

                    }

                }

            }
        }
    }

    // Ignored while the same task is already being handled
    fun selectPage(taskKey: String) {
        // Only one key is tracked. Starting a different task replaces it, and whichever claim
        // finishes first clears it.
        if (uiState.value.loadingKey == taskKey) {
            return
        }
        viewModelScope.launch {
            uiState.update { it.copy(loadingKey = taskKey) }
            updateMissionClaimUseCase(taskKey)
            uiState.update { it.copy(loadingKey = "") }
        }
    }


    /**
     * After this, the bus no longer calls back into a cleared ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        Analytics.unregisterEventListener(Analytics.NOTIFICATION_EVENT, this)
        Analytics.unregisterEventListener(Analytics.BONUS_BASED_EVENT, this)
    }
}
