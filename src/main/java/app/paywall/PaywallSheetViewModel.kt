/*
 * Drives a paywall bottom sheet: it loads products for an action, tracks package selection and
 * checkout clicks, starts store purchases and hands the sheet's outcome to a host listener. The
 * host calls initialize first, which stores the episode, position, action, payload and listener
 * that later close events and analytics entries read. Payment effects flow through the events
 * shared flow to observeEvents, whose store callbacks come back into onUiEvent as completion or
 * error events. Closing paths, including the PURCHASE_RESULT bus message and notifyCheckoutResult,
 * go through closeSheet, which forwards an event to the listener and clears isProcessing.
 */
package app.paywall

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import abbasi.android.filelogger.FileLogger
import android.app.Activity
import androidx.compose.runtime.State
import app.model2.ApiResult
import app.model2.SuccessResult
import app.player.Player2
import app.paywall3.PaywallResult
import app.paywall3.PurchaseCallbackAdapter
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.CoinpackageIDClicked
import app.analytics.events.PurchaseEvent
import app.analytics.events.ScreenTracker
import app.analytics.events.SubsPackageIDClicked
import app.billing.ButtonListener
import app.billing.PaywallTimeStore
import app.billing.ProfileUseCase
import app.billing.RestoreUseCase
import app.billing.UserPrefsRepository
import app.checkout.OrderConfirmationTask
import app.events.Analytics
import app.events.EventBusListener
import app.events.EventMessage2
import app.events.EventsLocalization
import app.mainscreen.PlayerSuspendLambda
import app.model3.SeriesDetail
import app.paywall.sheet.SuspendWorker
import app.paywall3.Event
import app.paywall3.EventSink
import app.paywall3.OnPurchaseSuccessful
import app.paywall3.ClosedPayWall
import app.paywall3.PaywallController
import app.paywall3.PaywallProductStorage
import app.paywall3.PurchaseSuccess
import app.purchase.PurchaseConfirmation
import app.ui.compose.ShortenCoroutine
import com.facebook.appevents.AppEventsLogger
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.models.googleProduct
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import dev.shorten.ui.paywal.Action
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

@HiltViewModel
class PaywallSheetViewModel @Inject constructor(
    getProfileUseCase: ProfileUseCase,
    localization: AresXLocalization,
    val productStorage: PaywallProductStorage,
    val purchaseConfirmation: PurchaseConfirmation,
    val restoreUseCase: RestoreUseCase,
    val restoreProductUseCase: ButtonListener,
    val eventsLocalization: EventsLocalization,
    val paywallController: PaywallController,
    val isPremiumUseCase: UserPrefsRepository,
    val appEventsLogger: AppEventsLogger,
    val getCdnUrlUseCase: PaywallTimeStore,
    val sendReferralsData: ProfileUseCase,
    val aresXDataStore: AresXDataStore,
) : ViewModel(), EventBusListener {

    /**
     * Object handed back to the host in every close and success event; set by initialize and null
     * until then.
     */
    var pendingPayload: Any? = null
    /**
     * Receiver of close and success events; it is null before initialize and after onCleared, and
     * closeSheet drops events while it is null.
     */
    var paywallListener: EventSink? = null

    /**
     * Single holder of the sheet's UI state, seeded synchronously with the localized static keys
     * so texts are available before any paywall loads.
     */
    val state: MutableStateFlow<PayWallState> = MutableStateFlow(
        PayWallState(
            config = localization.getStaticKeysSync()
        )
    )
    /**
     * Episode, position and action from initialize; the close button's analytics reads the episode
     * slug and the position, using 0 when none was set.
     */
    var selectedProductRef: SeriesDetail? = null
    var selectedPosition: Int? = null
    /**
     * Cancelled at the start of every onUiEvent call, so at most one such job outlives a new
     * event.
     */
    var purchaseJob: Job? = null

    /**
     * One-shot effects such as StartPaymentProcess and SheetDelayElapsed; with no replay, an
     * emission made while observeEvents is not collecting is lost.
     */
    val events: MutableSharedFlow<Any> = MutableSharedFlow()
    var selectedAction: Action? = null


    /**
     * Subscribes to purchase results on the analytics bus before launching three independent
     * coroutines in viewModelScope, each with its own collector or lambda instance; all are
     * cancelled when the view model is cleared.
     */
    init {
        Analytics.subscribe(Analytics.PURCHASE_RESULT, this)
        viewModelScope.launch { PaywallStateCollector(this@PaywallSheetViewModel).start() }
        viewModelScope.launch { PaywallStateCollector(this@PaywallSheetViewModel).startCdnUrlCollector() }
        viewModelScope.launch { PlayerSuspendLambda(4, getProfileUseCase, this@PaywallSheetViewModel).invoke(null) }
    }

    /**
     * Only PURCHASE_RESULT messages are handled; the success carries just the paywall template,
     * which is empty when none has loaded. The sheet is closed first, and the follow-up coroutine
     * then gets the original message.
     */
    override fun onMessage(message: EventMessage2) {
        if (message.eventId == Analytics.PURCHASE_RESULT) {
            val paywallStyle = state.value.paywallTemplate ?: ""
            val successArgs = PurchaseSuccess(
                null,
                null,
                null,
                paywallStyle,
                null
            )
            closeSheet(
                OnPurchaseSuccessful(
                    orderObject = pendingPayload,
                    result = successArgs,
                    restore = false,
                )
            )
            viewModelScope.launch { PlayerSuspendLambda(5, this@PaywallSheetViewModel, message).invoke(null) }
        }
    }

    /**
     * Common exit of the sheet: the event is delivered synchronously to the listener if one is
     * set, and isProcessing is reset either way, so progress never outlives a close even when the
     * event is dropped.
     */
    fun closeSheet(event: Event) {
        FileLogger.i("PayWallSheetViewModel", "closeSheet called with event: $event")
        FileLogger.d("PayWallSheetViewModel", "paywallListener is ${if (paywallListener != null) "NOT NULL" else "NULL"}")
        if (paywallListener == null) {
            FileLogger.e("PayWallSheetViewModel", "paywallListener is NULL! Paywall event won't be delivered")
        }
        paywallListener?.accept(event)
        state.update { it.copy(isProcessing = false) }
        FileLogger.i("PayWallSheetViewModel", "closeSheet completed, event sent to listener")
    }

    /**
     * Binds the sheet to the episode it was opened for and to the host's listener, then loads the
     * action's products and records the show.
     */
    fun initialize(
        seriesDetail: SeriesDetail?,
        param: Player2,
        duration: Any?,
        position: Int,
        action: Action,
        listener: EventSink,
    ) {
        // Stored before the coroutine starts, so any event raised while loading already finds the
        // payload, action and listener in place.
        selectedProductRef = seriesDetail
        selectedPosition = position
        selectedAction = action
        pendingPayload = param
        paywallListener = listener
        val handler = PaywallActionHandler(this)
        // Loading and recording share one coroutine, so the show is recorded only after handle
        // returns.
        viewModelScope.launch {
            handler.handle(action)
            handler.recordPaywallShown(action)
        }
    }

    /** Fills the sheet from a loaded paywall; without one the sheet is closed. */
    fun applyPaywall(result: ApiResult, action: Action) {
        // An error result, or a success whose value is not a PaywallResult, yields null and closes
        // the sheet with ClosedPayWall carrying the current payload.
        val paywall = (result as? SuccessResult)?.value as? PaywallResult
        if (paywall == null) {
            closeSheet(ClosedPayWall(pendingPayload, action))
            return
        }
        val products = paywall.productUIModels
        // closeButtonDelay is multiplied by 1000, so a configured 3 is stored as 3000;
        // selectedProductId is the first product marked selected, or null when none is.
        state.update {
            it.copy(
                products = products,
                paywallTemplate = paywall.config.template,
                paywallIsOpen = paywall.config.isOpen,
                closeButtonDelay = paywall.config.closeButtonDelay * 1000,
                paywallShowOfferDelay = paywall.config.showOfferDelay,
                paywallImageUrl = paywall.config.imageUrl,
                customParameters = paywall.config.customParameters,
                selectedProductId = products.firstOrNull { p -> p.selected }?.productCode,
            )
        }
        // Launched after the update, so the new close delay is already in state when the collector
        // starts.
        viewModelScope.launch { PaywallStateCollector(this@PaywallSheetViewModel).showCloseButtonAfterDelay() }
    }

    /**
     * Turns the sheet's payment effects into store purchases from [activity]; the store's answer
     * comes back as [OnPurchaseCompleted] or [OnPurchaseError]. Suspends while the sheet lives.
     */
    suspend fun observeEvents(
        position: Int,
        sharedPayWallViewModel: SharedPayWallViewModel,
        param: Player2,
        state: State<PayWallState>,
        activity: Activity?,
        seriesDetail: SeriesDetail?,
    ) {
        // collect on a shared flow never returns, so this suspends until the calling scope is
        // cancelled. Only StartPaymentProcess with a non-null activity starts a purchase; other
        // effects, or a null activity, pass without action. Success maps to OnPurchaseCompleted
        // with the position as text and an empty content id when param has none; failure maps to
        // OnPurchaseError with the cancel flag.
        events.collect { effect ->
            if (effect is StartPaymentProcess && activity != null) {
                Purchases.sharedInstance.purchase(
                    PurchaseParams.Builder(activity, effect.storeProduct).build(),
                    PurchaseCallbackAdapter(
                        { transaction, customerInfo ->
                            onUiEvent(
                                OnPurchaseCompleted(
                                    effect.product, transaction, customerInfo, seriesDetail?.title,
                                    position.toString(), param.contentId ?: "", effect.storeProduct
                                )
                            )
                        },
                        { error, userCancelled ->
                            onUiEvent(OnPurchaseError(error, userCancelled, effect.theme, effect.product))
                        }
                    )
                )
            }
        }
    }

    /** The web (Zotlo) toggle switches the listed memberships between store and web ones. */
    fun onZotloToggle(enabled: Boolean) {
        state.update { it.copy(useWebPackages = enabled) }
    }

    /**
     * Only moves selectedProductId; no analytics or purchase starts here.
     */
    fun selectPackage(id: String) = onUiEvent(SelectPackage(id))

    /** A rewarded ad was watched from the sheet: its reward goes through the ad listener, and the sheet gives way. */
    fun onAdRewarded() = closeSheet(ClosedPayWall(pendingPayload, selectedAction))

    /** The sheet's close button. */
    fun closeSheet() = onUiEvent(OnCloseRequested)

    val uiState get() = state
    val _uiState get() = state

    /**
     * The backend confirmed the purchase: the host hears of it with the store transaction, and
     * the sheet stays open for it to close.
     */
    fun send(seriesName: String?, transaction: StoreTransaction, episodeInfo: String?, kind: Int) {
        // Only the transaction and selected action go into the success; customer info and product
        // stay null, restore is false, and the listener decides whether the sheet closes.
        val template = state.value.paywallTemplate ?: ""
        closeSheet(
            OnPurchaseSuccessful(
                orderObject = pendingPayload,
                result = PurchaseSuccess(null, transaction, selectedAction, template, null),
                restore = false,
            )
        )
    }

    // The confirmation's outcome ends the sheet's progress; the backend's answer was already
    // posted as a notification.
    fun onPurchaseConfirmed() = state.update { it.copy(isProcessing = false) }

    /**
     * Like onPurchaseConfirmed and onNetworkError, this only clears isProcessing and leaves the
     * sheet open.
     */
    fun onPurchaseFailed() = state.update { it.copy(isProcessing = false) }

    fun onNetworkError() = state.update { it.copy(isProcessing = false) }

    fun onUiEvent(uiEvent: HomeProductRequest) {
        // Template of the selected action's config, or empty when there is no action or no config;
        // it serves as theme and paywall name in the analytics below.
        val currentPaywallStyle = paywallController.getPaywallConfig(
            action = this.selectedAction?.value ?: ""
        )?.template ?: ""
        this.paywallController.getPaywallConfig(selectedAction?.value ?: "")
        // Any running purchaseJob is cancelled for every event, even those that only change the
        // selection.
        purchaseJob?.cancel()

        when (uiEvent) {
            is OnCoinCardClicked -> {
                // A coin card without a store product is ignored: the branch falls out of the when
                // without tracking or any state change.
                val productUiModel = uiEvent.product
                val browserProduct = productUiModel.storeProduct

                if (browserProduct != null) {
                    // Checkout tracking sets isProcessing before the analytics calls, so the sheet
                    // shows progress from the click on.
                    trackCheckoutStarted(productUiModel, browserProduct)
                    ScreenTracker.logEvent(
                        event = CoinpackageIDClicked(
                            theme = currentPaywallStyle,
                            campaignId = productUiModel.productCode ?: "",
                            packageId = productUiModel.productCode ?: "",
                            previousPage = "player_page"
                        )
                    )

                    // The checkout event carries the product title, the currency code and, as
                    // valueToSum, the formatted price string rather than a number.
                    val checkoutEventParams = bundleOf(
                        "ContentID" to browserProduct.title,
                        "Currency" to browserProduct.price.currencyCode,
                        "valueToSum" to browserProduct.price.formatted,
                    )
                    appEventsLogger.logEvent("Initiated Checkout", checkoutEventParams)
                    return
                }
            }

            is OnMemberShipCardClicked -> {
                // Same flow as coin cards but logged as a subscription package click; a null store
                // product again leaves the event unhandled.
                val selectedUiProduct = uiEvent.product
                val selectedStoreProduct = selectedUiProduct.storeProduct

                if (selectedStoreProduct != null) {
                    trackCheckoutStarted(selectedUiProduct, selectedStoreProduct)
                    ScreenTracker.logEvent(
                        event = SubsPackageIDClicked(
                            theme = currentPaywallStyle,
                            campaignId = selectedUiProduct.productCode ?: "",
                            packageId = selectedUiProduct.productCode ?: "",
                            previousPage = "player_page"
                        )
                    )

                    val initiatedCheckoutParams = bundleOf(
                        "ContentID" to selectedStoreProduct.title,
                        "Currency" to selectedStoreProduct.price.currencyCode,
                        "valueToSum" to selectedStoreProduct.price.formatted,
                    )
                    appEventsLogger.logEvent("Initiated Checkout", initiatedCheckoutParams)
                    return
                }
            }

            OnLoadRequested -> {
                // Load and refresh differ only in the variant passed to ResultEffect, 0 here and 1
                // for refresh.
                viewModelScope.launch { ResultEffect(this@PaywallSheetViewModel, 0) }
                return
            }

            OnSyncRequested -> {
                viewModelScope.launch { PlayerSuspendLambda(6, null, this@PaywallSheetViewModel).invoke(null) }
                return
            }

            OnRefreshRequested -> {
                viewModelScope.launch { ResultEffect(this@PaywallSheetViewModel, 1) }
                return
            }

            is Show -> {}
            is OnPurchaseCompleted -> {
                // Repeats the template lookup of currentPaywallStyle for the confirmation task.
                val purchaseStyle = this.paywallController.getPaywallConfig(
                    action = this.selectedAction?.value ?: ""
                )?.template ?: ""

                val safePaywallStyle = purchaseStyle

                FileLogger.i("PayWallSheetViewModel", "onPurchaseComplete: $uiEvent")

                // Check if orderId is available
                val orderId = uiEvent.transaction.orderId
                // Without an order id there is nothing to confirm, so progress is cleared and the
                // sheet stays open.
                if (orderId == null) {
                    FileLogger.e("PayWallSheetViewModel", "orderId is null, cannot proceed")
                    state.update { it.copy(isProcessing = false) }
                    return
                }

                // Confirmation needs Google Play product details; when the store product is absent
                // or not a Google one, the event stops here the same way.
                val googleProduct = uiEvent.product.storeProduct?.googleProduct
                if (googleProduct == null) {
                    FileLogger.e("PayWallSheetViewModel", "googleProduct is null, cannot proceed")
                    state.update { it.copy(isProcessing = false) }
                    return
                }

                // The base plan id is sent when the product reports one; otherwise the product id
                // takes its place.
                val basePlanId = googleProduct.basePlanId ?: googleProduct.productId

                // isProcessing is set before the IO launch, so the sheet shows progress while the
                // order is confirmed off the main thread.
                state.update { it.copy(isProcessing = true) }

                viewModelScope.launch(
                    Dispatchers.IO,
                    block = OrderConfirmationTask(
                        orderId,
                        uiEvent,
                        basePlanId,
                        this,
                        safePaywallStyle,
                        googleProduct,
                        null
                    )
                )
                return
            }

            is OnPurchaseError -> {
                FileLogger.i("PayWallSheetViewModel", "OnPurchaseError: $uiEvent")
                // The error coroutine is only launched, not awaited, so isProcessing is cleared
                // right away, before it runs.
                @Suppress("UNCHECKED_CAST")
                viewModelScope.launch(block = ShortenCoroutine(uiEvent, this, null, 11) as suspend CoroutineScope.() -> Unit)
                state.update { it.copy(isProcessing = false) }
                return
            }

            is OnCloseRequested -> {
                // Records the close with the episode slug, empty when there is no episode, and the
                // position, "0" when none was set, before the sheet closes.
                ScreenTracker.logEvent(
                    event = PurchaseEvent(
                        paywallName = currentPaywallStyle,
                        packageID = selectedProductRef?.slug ?: "",
                        position = (this.selectedPosition ?: 0).toString()
                    )
                )
                closeSheet(ClosedPayWall(pendingPayload, this.selectedAction))
                return
            }

            PagerTimerEffect -> {
                viewModelScope.launch { PaywallStateCollector(this@PaywallSheetViewModel).startPaywallFlow() }
                return
            }

            is SelectPackage -> {
                // Any code is accepted; it need not match a listed product.
                state.update { it.copy(selectedProductId = uiEvent.code) }
                return
            }

            is OnOfferVisibility -> {
                // selectedProductId follows the visibility flag through selectedProduct.
                val selected = uiEvent.visible
                state.update {
                    // selectedProductId becomes null when no product matches the selection.
                    val productUi = selectedProduct(state.value.products, selected)
                    it.copy(selected = selected, selectedProductId = productUi?.productCode)
                }
            }
        }
    }

    fun trackCheckoutStarted(
        browserProduct: ProductUIModel,
        productName: StoreProduct,
    ) {
        // Progress is shown before the tracking worker starts; this method does not clear it, a
        // later close or purchase outcome does.
        state.update { it.copy(isProcessing = true) }
        viewModelScope.launch(
            block = SuspendWorker(
                this,
                browserProduct,
                productName,
                null,
                8
            )
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Dropping the listener keeps late coroutine results from reaching a host that is gone;
        // closeSheet then only logs and clears progress.
        paywallListener = null
    }

    companion object {
        fun notifyCheckoutResult(
            viewModel: PaywallSheetViewModel,
            info: CustomerInfo,
            transaction: StoreTransaction,
            product: StoreProduct? = null,
            restore: Boolean = false,
        ) {
            // The action's value fills the template argument here, whereas onMessage and send use
            // the paywall template; the restore flag passes through unchanged.
            val action = viewModel.selectedAction
            val template = action?.value ?: ""

            val successArgs = PurchaseSuccess(
                info,
                transaction,
                action,
                template,
                product,
            )

            viewModel.closeSheet(
                OnPurchaseSuccessful(
                    orderObject = viewModel.pendingPayload,
                    result = successArgs,
                    restore = restore
                )
            )
        }
    }


}
