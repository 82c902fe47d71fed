/*
 * Drives the bonus screen: one MutableStateFlow of BonusState holds what the screen draws, and
 * one-off effects such as navigation, messages and payment starts go out through eventFlow. Init
 * registers with Analytics and ActionRouter and launches the background flow coroutines. onEvent
 * and process turn screen input into state updates or launched effect objects. Tasks from taps,
 * ads, check-in and the router all meet in selectPage, which hands the key to LoadPageCountEffect.
 * A completed purchase is confirmed on the IO dispatcher while the loading flag is set, and
 * onCleared removes the listeners that init added.
 */
package app.ui.compose

import abbasi.android.filelogger.FileLogger
import android.content.Context
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.ClaimableTaskUseCase
import app.billing.CoinProductType
import app.billing.PurchaseParam
import app.paywall.ProductType
import app.billing.ProfileUseCase
import app.billing.UserPrefsRepository
import app.events.Analytics
import app.model2.NewUserTask
import app.events.EventBusListener
import app.events.EventMessage2
import app.events.EventsLocalization
import app.paywall3.PaywallProductStorage
import app.purchase.PurchaseConfirmation
import com.revenuecat.purchases.models.googleProduct
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import app.rateus.RateUsUseCase
import dev.shorten.ui.paywal.Action
import domain.AuthRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import routing.ActionRouter

/**
 * With no qualifiers, Hilt fills every ProfileUseCase parameter from the same binding.
 * aresXDataStore is not kept as a property: init only passes it to ActionRouter.register.
 */
@HiltViewModel
class BonusViewModel @Inject constructor(
    val localization: AresXLocalization,
    val missionListUseCase: ClaimableTaskUseCase,
    val balanceUseCase: ProfileUseCase,
    val updateMissionClaimUseCase: ProfileUseCase,
    val updateBalanceUseCase: ProfileUseCase,
    val setIsClaimableTaskUseCase: AuthRepository,
    val fetchMissionListUseCase: ProfileUseCase,
    val rateUsUseCase: RateUsUseCase,
    val allowNotificationsUseCase: Context,
    private val productStorage: PaywallProductStorage,
    private val eventsLocalization: EventsLocalization,
    private val purchaseConfirmation: PurchaseConfirmation,
    val isPremiumUseCase: UserPrefsRepository,
    getInviteStats: ProfileUseCase,
    aresXDataStore: AresXDataStore
) : ViewModel(),
    EventBusListener {

    /**
     * Starts loading, with empty lists, zero counts and localization read synchronously, so the
     * first frame can render before any collector delivers data. Changes in this class go through
     * update with copy, so coroutines that run at once do not lose each other's fields.
     */
    val uiState = MutableStateFlow(
        BonusState(
            localization = BonusLocalization(localization.getStaticKeysSync()),
            claimedBonusCount = 0,
            showReviewDialog = false,
            showNotificationInfoDialog = false,
            reviewTaskName = "",
            notificationPermissionTaskName = "",
            totalCheckInDay = 0,
            currentCheckInDay = 0,
            totals = null,
            loading = true,
            claimingMission = "",
            dailyCheckIn = emptyList(),
            dailyCheckInAd = null,
            dailyTasks = emptyList(),
            dramaRewards = emptyList(),
            premiumMembership = emptyList(),
            newUserTasks = emptyList(),
            balance = 0,
            adIsShowing = false,
            membershipProduct = null,
        )
    )
    val inputText = MutableStateFlow("")
    /**
     * With the default of no replay and no extra buffer, an emit while nothing collects is
     * dropped, and an emit with a collector suspends until it is received.
     */
    val eventFlow = MutableSharedFlow<BonusAction>()

    var job: Job? = null

    /** The invite task's reaction: the screen opens the invite page. */
    val taskContinuation: suspend (NewUserTask) -> Unit = { eventFlow.emit(BonusEffect.NavigateToInvite) }
    init {

        // Both registrations route Analytics messages to onMessage; onCleared removes the same
        // pair, so the two places must stay in step.
        Analytics.registerEventListener(Analytics.NOTIFICATION_EVENT, this)
        Analytics.registerEventListener(Analytics.BONUS_BASED_EVENT, this)


        // Localization, balance, premium status and missions each update the state as they
        // change; the missions clear loading and start the check-in countdown.
        viewModelScope.launch { BonusFlowCoroutine(this@BonusViewModel, 0).invokeSuspend() }
        viewModelScope.launch { BonusFlowCoroutine(this@BonusViewModel, 2).invokeSuspend() }
        viewModelScope.launch { BonusFlowCoroutine(this@BonusViewModel, 3).invokeSuspend() }
        viewModelScope.launch { BonusFlowCoroutine(this@BonusViewModel, 5).invokeSuspend() }

        // After registering BONUS_PAGE with the data store, every task key that ActionRouter emits
        // for it goes to selectPage, the same path a tap takes.
        val action = Action.BONUS_PAGE
        ActionRouter.register(action, aresXDataStore)
        viewModelScope.launch {
            ActionRouter.tasks(action).collect {
                selectPage(it)
            }
        }

    }

    /**
     * Only OnBonusPurchase payloads are handled; any other message data falls through the when and
     * changes nothing.
     */
    override fun onMessage(message: EventMessage2) {
        viewModelScope.launch {
            when (message.data) {
                is OnBonusPurchase -> {
                    // After a bonus purchase, all premium membership tasks become claimable and
                    // loading clears in one update. For example, two premium tasks with
                    // isClaimable false both turn true.
                    uiState.update { state ->
                        val premiumTasks = state.premiumMembership.map { task ->
                            task.copy(isClaimable = true)
                        }
                        state.copy(loading = false, premiumMembership = premiumTasks)
                    }
                }
            }
        }
    }

    /**
     * Most branches launch in viewModelScope, so the caller returns at once. OnDramaTasksClicked,
     * the default daily branch and the synchronous parts of the purchase branches run on the
     * caller's thread.
     */
    fun onEvent(event: BonusAction) {
        when (event) {
            // ads events

            is WatchAdClicked -> {
                // The ad button claims through selectPage like any task, so a click while that
                // mission is already claiming is ignored.
                val key = event.missionName
                viewModelScope.launch {
                    selectPage(taskKey = key)
                }

            }

            is OnAdEvent -> {
                val adEvent = event.adEvent
                val key = event.missionName
                viewModelScope.launch {
                    // Only a rewarded ad claims the task; a closed or failed ad clears adIsShowing.
                    if (adEvent != null) RewardAdCoroutine(adEvent, this@BonusViewModel, key).invokeSuspend()
                }
            }




            // onboarding task events
            is OnNewUserTaskClicked -> {
                // The task's own reaction: open its page, link, share sheet, dialog or bind screen.
                viewModelScope.launch { TaskClickEffect(0, this@BonusViewModel, event)() }
            }

            is ShowReviewDialog -> {
                // The task name is stored because a later SendReview in process carries only the
                // rating and reads this name back.
                viewModelScope.launch {
                    uiState.update {
                        it.copy(
                            showReviewDialog = true,
                            reviewTaskName = event.taskName,
                        )
                    }
                }
            }

            is ShowNotificationInfoDialog -> {
                // The stored name is read back by process when the permission result arrives.
                viewModelScope.launch {
                    uiState.update {
                        it.copy(
                            showNotificationInfoDialog = true,
                            notificationPermissionTaskName = event.taskName,
                        )
                    }
                }
            }



            is OnSendReviewDialog -> {
                // The dialog closes whatever the outcome; five stars open the store listing.
                viewModelScope.launch {
                    uiState.update {
                        it.copy(
                            showReviewDialog = false,
                        )
                    }
                    // Runs after the state update, so the effect already sees showReviewDialog as
                    // false.
                    TaskClickEffect(1, this@BonusViewModel, event)()

                }
            }



            is OnSendNotificationInfoDialog -> {
                // Opens this app's settings page, then closes the dialog.
                viewModelScope.launch { OpenAppSettingsEffect(2, this@BonusViewModel)() }
            }

            is NotificationPermissionAccepted -> {
                viewModelScope.launch {
                    // A granted permission makes the notification task claimable.
                    TaskClickEffect(2, this@BonusViewModel, event)()
                }
            }

            is OnDramaTasksClicked -> {
                // Drama tasks skip the daily special cases and go straight to selectPage.
                selectPage(taskKey = event.task.name)
            }

            is OnDailyTasksClicked -> {
                val task = event.task
                val key = task.name
                val isClaimable = task.isClaimable
                // Without the return, watch_ads would also reach the selectPage call at the end of
                // the branch and be handled twice.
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

            is OnMembershipClicked -> {
                viewModelScope.launch { TaskClickEffect(3, this@BonusViewModel, event)() }
            }

            is OnPurchaseCompleted -> {
                FileLogger.i("BonusViewModel", "onPurchaseComplete: $event")
                // With no order id or Google store product there is nothing to confirm, so the
                // branch returns before the loading flag is set.
                val orderId = event.transaction.orderId ?: return
                val googleProduct = event.product.storeProduct?.googleProduct ?: return
                // The base plan id is preferred, and the product id is used when there is none.
                val productId =
                    googleProduct.basePlanId ?: googleProduct.productId

                // Set synchronously before the launch, so the screen shows progress at once.
                uiState.update { it.copy(loading = true) }

                viewModelScope.launch(Dispatchers.IO) {
                    val product = event.product
                    // Only MEMBER_SHIP products count as membership, and every other type is
                    // confirmed as coins. The count includes promotion coins: 100 coins plus 20
                    // promotion are confirmed as 120.
                    val type = if (product.productType == ProductType.MEMBER_SHIP) CoinProductType.MEMBERSHIP else CoinProductType.COIN
                    purchaseConfirmation.confirmPurchase(PurchaseParam(type, product.coinCount + product.promotionCount, orderId, productId))
                    // update retries its compare-and-set, so calling it from the IO dispatcher
                    // behaves like the main-thread updates.
                    uiState.update { it.copy(loading = false) }

                }

            }

            is OnPurchaseError -> {
                FileLogger.i("BonusViewModel", "OnPurchaseError: $event")
                viewModelScope.launch {
                    // A purchase the user cancelled ends silently; any other error shows its
                    // message.
                    if (!event.userCancelled) {
                        eventFlow.emit(BonusEffect.ShowMessage(event.purchasesError.message))
                    }
                }
                // Loading clears at once, without waiting for the message coroutine.
                uiState.update { it.copy(loading = false) }

            }

            is PurchaseProduct -> {
                viewModelScope.launch {
                    // If bonus_mirror has no default product or that product has no store product,
                    // nothing is emitted and no payment starts.
                    productStorage.getDefaultByName("bonus_mirror")?.let {
                        eventFlow.emit(
                            BonusNavigation.StartPaymentProcess(it, it.storeProduct ?: return@let)
                        )

                    }

                }

            }
        }
    }

    // Ignored while the same task is already being handled
    fun selectPage(taskKey: String) {
        // The check compares against only the one key in progress, so a different task can start
        // while another is still being claimed.
        if (uiState.value.claimingMission == taskKey) {
            return
        }
        viewModelScope.launch {
            // The effect runs in its own coroutine, so selectPage returns before it finishes.
            LoadPageCountEffect(this@BonusViewModel, taskKey)()
        }
    }


    /**
     * The Bonus screen's events: check-in and ad rewards are claimed like any task, the dialogs
     * close through their effects, and a refresh reloads the missions.
     */
    fun process(event: BonusEvent) {
        viewModelScope.launch {
            when (event) {
                BonusEvent.ClickCheckIn -> {
                    val state = uiState.value
                    // getOrNull guards the day index. With three check-in entries and
                    // currentCheckInDay 3, nothing is selected.
                    state.dailyCheckIn.getOrNull(state.currentCheckInDay)?.let { selectPage(it.name) }
                }
                BonusEvent.DismissReview -> OpenAppSettingsEffect(0, this@BonusViewModel)()
                is BonusEvent.SendReview ->
                    TaskClickEffect(1, this@BonusViewModel, OnSendReviewDialog(event.rating, uiState.value.reviewTaskName))()
                BonusEvent.DismissNotificationInfo -> OpenAppSettingsEffect(1, this@BonusViewModel)()
                is BonusEvent.NotificationPermissionResult ->
                    if (event.granted) {
                        // The task name stored when the dialog opened is read back here; a refused
                        // permission takes the settings effect instead.
                        TaskClickEffect(2, this@BonusViewModel, NotificationPermissionAccepted(uiState.value.notificationPermissionTaskName))()
                    } else {
                        OpenAppSettingsEffect(2, this@BonusViewModel)()
                    }
                // Refresh reuses the flow coroutine with its own index and runs inside this
                // launch, not as a separate collector.
                BonusEvent.RefreshAll -> BonusFlowCoroutine(this@BonusViewModel, 6).invokeSuspend()
                is BonusEvent.RewardEarned -> selectPage(event.taskId)
            }
        }
    }

    /**
     * Removes both registrations made in init; the viewModelScope coroutines end with the scope
     * when the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        Analytics.unregisterEventListener(Analytics.NOTIFICATION_EVENT, this)
        Analytics.unregisterEventListener(Analytics.BONUS_BASED_EVENT, this)
    }
}
