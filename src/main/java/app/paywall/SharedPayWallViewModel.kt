/*
 * Backs the paywall and store screens. Screen data lives in stateFlow, which the UI reads through
 * uiState, and the changes made in this class go through update or compareAndSet so that
 * concurrent coroutines do not lose each other's writes. UI actions arrive through the onEvent
 * overloads and the click helpers; most of them hand the work to a coroutine in viewModelScope.
 * The backend's answer comes back through purchaseFlow(result), which clears the progress flags
 * and closes the paywall on success. Construction registers the model for PAYWALL_EVENT messages
 * and starts its startup coroutines, and collectNavigation turns PaywallManager's open/closed
 * events into leaving the screen.
 */
package app.paywall

import abbasi.android.filelogger.FileLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.ScreenTracker as AnalyticsLogger
import app.analytics.events.CoinpackageIDClicked
import app.analytics.events.ProductTapped
import app.auth.AuthRepository
import app.billing.ProfileUseCase
import app.billing.ButtonListener
import app.billing.RestoreUseCase
import app.billing.PaywallTimeStore
import app.billing.UserPrefsRepository
import app.checkout.PurchaseConfirmLambda
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import app.events.Analytics
import app.events.EventBusListener
import app.events.EventMessage
import app.events.EventsLocalization
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import app.mainscreen.PlayerSuspendLambda
import app.purchase.PurchaseConfirmation
import app.paywall3.PayWallProductsSource
import app.paywall3.PaywallController
import app.paywall3.PaywallSession
import app.paywall3.PaywallManager
import app.model.PurchaseResult
import app.model.PurchaseSuccess
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import app.paywall3.ProductLists
import com.facebook.appevents.AppEventsLogger
import com.revenuecat.purchases.models.googleProduct
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.core.helper.localization.AresXLocalization

/**
 * Hilt supplies every argument. getProfileUseCase and isPremiumUseCase are not stored; only the
 * startup coroutines in init use them. PaywallTimeStore and ProfileUseCase each appear twice, so
 * which object fills each parameter is decided by the bindings, not by the parameter names.
 */
@HiltViewModel
class SharedPayWallViewModel @Inject constructor(
    val localization: AresXLocalization,
    getProfileUseCase: ProfileUseCase,
    aresXDataStore: AresXDataStore,
    payWallProductsSource: PayWallProductsSource,
    paywallController: PaywallController,
    purchaseConfirmation: PurchaseConfirmation,
    restoreUseCase: RestoreUseCase,
    restoreProductUseCase: ButtonListener,
    eventsLocalization: EventsLocalization,
    updateLastAppOpenPaywallTimeUseCase: PaywallTimeStore,
    appEventsLogger: AppEventsLogger,
    getCdnUrlUseCase: PaywallTimeStore,
    sendReferralsData: ProfileUseCase,
    remoteProfileUseCase: AuthRepository,
    isPremiumUseCase: UserPrefsRepository,
) : ViewModel(), EventBusListener {

    /**
     * Null until assigned; the purchaseFlow property returns it as is.
     */
    var paywallSession: PaywallSession? = null
    /**
     * When userId is null, the coin analytics events receive an empty string instead.
     */
    var userId: String? = null
    var countryCode: String? = null
    var sourceTag: String? = null
    /**
     * Read only at the start of onEvent(HomeProductRequest), where a non-null job is cancelled.
     */
    var purchaseJob: Job? = null
    var paywallStateHolder: ProductLists? = null
    val aresXDataStore: AresXDataStore
    val payWallProductsSource: PayWallProductsSource
    val paywallController: PaywallController
    val purchaseConfirmation: PurchaseConfirmation
    val restoreUseCase: RestoreUseCase
    val restoreProductUseCase: ButtonListener
    val eventsLocalization: EventsLocalization
    val updateLastAppOpenPaywallTimeUseCase: PaywallTimeStore
    val appEventsLogger: AppEventsLogger
    val getCdnUrlUseCase: PaywallTimeStore
    val sendReferralsData: ProfileUseCase
    val remoteProfileUseCase: AuthRepository
    /**
     * Always holds a value. It starts from the localization's static keys read at construction, so
     * the screen can render before any coroutine finishes.
     */
    val stateFlow: MutableStateFlow<PayWallState>
    /**
     * Created with no replay and no buffer. An emit waits for its collectors, and an effect
     * emitted while nothing is collecting is not kept for a later collector.
     */
    val eventFlow: MutableSharedFlow<PaywallEffect>
    /**
     * Starts from the data store's static keys, which is a different source from the localization
     * keys that seed stateFlow; onEvent(keys) replaces it.
     */
    var staticKeys: Map<String, Any?>?

    init {
        this.aresXDataStore = aresXDataStore
        this.payWallProductsSource = payWallProductsSource
        this.paywallController = paywallController
        this.purchaseConfirmation = purchaseConfirmation
        this.restoreUseCase = restoreUseCase
        this.restoreProductUseCase = restoreProductUseCase
        this.eventsLocalization = eventsLocalization
        this.updateLastAppOpenPaywallTimeUseCase = updateLastAppOpenPaywallTimeUseCase
        this.appEventsLogger = appEventsLogger
        this.getCdnUrlUseCase = getCdnUrlUseCase
        this.sendReferralsData = sendReferralsData
        this.remoteProfileUseCase = remoteProfileUseCase
        stateFlow = MutableStateFlow(PayWallState(localization.staticKeysSync))
        eventFlow = MutableSharedFlow()
        staticKeys = aresXDataStore.getStaticKeysSync()
        // Registers this model on the Analytics bus under PAYWALL_EVENT; onMessage filters on the
        // same id.
        Analytics.register(Analytics.PAYWALL_EVENT, this)
        viewModelScope.launch { PayWallSuspendLambda(this@SharedPayWallViewModel, 0) }
        // These coroutines run concurrently with each other and are cancelled when the ViewModel
        // is cleared, so none of them outlives the screen's model.
        viewModelScope.launch { PlayerSuspendLambda(7, isPremiumUseCase, this@SharedPayWallViewModel).invoke(null) }
        viewModelScope.launch { PlayerSuspendLambda(8, getProfileUseCase, this@SharedPayWallViewModel).invoke(null) }
        viewModelScope.launch { PlayerSuspendLambda(9, localization, this@SharedPayWallViewModel).invoke(null) }
        Log.d("SharedPayWallViewModel", "init: SharedPayWallViewModel")
    }

    public override fun onMessage(message: EventMessage) {
        if (message.eventId == Analytics.PAYWALL_EVENT) {
            // The message is handled in a new coroutine, so onMessage returns before the message
            // has been processed.
            viewModelScope.launch { PlayerSuspendLambda(10, this@SharedPayWallViewModel, message).invoke(null) }
        }
    }

    /**
     * Hands out the MutableStateFlow itself, the same object every state update in this class
     * writes to.
     */
    val uiState get() = stateFlow
    val cdnUrlUseCase get() = getCdnUrlUseCase
    /** The session of the paywall on screen. */
    val purchaseFlow get() = paywallSession

    /** The purchase button shows its progress while the backend confirms. */
    fun showLoading() {
        // The state change happens inside a launched coroutine, so it is not yet visible when
        // showLoading returns.
        viewModelScope.launch { PayWallStateUpdater(0, this@SharedPayWallViewModel).update() }
    }

    /** A membership is being applied: the whole paywall shows progress. */
    fun refreshMembership() {
        viewModelScope.launch { PayWallStateUpdater(1, this@SharedPayWallViewModel).update() }
    }

    /** Signed in from the paywall's sign-in: the profile (premium, coins) is fetched for the new user. */
    fun userLoggedIn() {
        // Runs in viewModelScope, so a fetch still in progress is cancelled if the ViewModel is
        // cleared.
        viewModelScope.launch { remoteProfileUseCase.fetchRemoteProfile() }
    }

    /** TV: the paywall's "already have an account" opened the sign-in screen. */
    fun itmEAlreadyHaveAccountPressed() {
        // Only records the press in FileLogger.
        FileLogger.i("SharedPayWallViewModel", "already have an account pressed")
    }

    /** The backend's answer ends the progress; a confirmed purchase closes the paywall. */
    fun purchaseFlow(result: PurchaseResult) {
        // All three progress flags are cleared in one atomic update for every result, success or
        // not. For example, after a failed purchase the button stops spinning but the paywall
        // stays open.
        stateFlow.update { it.copy(isLoading = false, isLoadingButtonVisible = false, isFullScreenLoading = false) }
        // Only a PurchaseSuccess closes the paywall, and the close runs in a coroutine that may
        // finish after this function returns.
        if (result is PurchaseSuccess) viewModelScope.launch { PaywallManager.close() }
    }

    /** The purchase button buys the selected product: coins as a coin pack, anything else as a membership. */
    fun onPurchaseClick(onPlay: (String) -> Unit) {
        // Returns without doing anything when no listed product's code matches selectedProductId,
        // for example when the product list is empty.
        val product = stateFlow.value.products.firstOrNull { it.productCode == stateFlow.value.selectedProductId } ?: return
        // Routing through onEvent makes a button purchase take the same branch as tapping the
        // card: COIN goes to the coin branch, and every other type goes to the membership branch.
        onEvent(if (product.productType == ProductType.COIN) OnCoinCardClicked(product) else OnMemberShipCardClicked(product))
    }

    /** Once the products are listed, the one the backend marks selected is chosen unless the user chose. */
    fun onProductsLoaded(state: PayWallState, products: List<ProductUIModel>) {
        // Checks the state passed in, not stateFlow's current value, and keeps any selection
        // already made there. Example: products A (selected=false) and B (selected=true) with no
        // selection give selectedProductId = B's code. If no product is marked selected, nothing
        // changes.
        if (state.selectedProductId == null) {
            val selected = products.firstOrNull { it.selected } ?: return
            stateFlow.update { it.copy(selectedProductId = selected.productCode) }
        }
    }

    /**
     * The screen leaves when its paywall session is closed (after a confirmed purchase or a close).
     * Leaving closes the session again; that repeat is not a new close.
     */
    suspend fun collectNavigation(navUp: () -> Unit, navigateToPlayer: (String, String) -> Unit) {
        // drop(1) skips the first value the flow delivers, and distinctUntilChanged passes a value
        // on only when it differs from the previous one. If the flow delivers open, closed,
        // closed, navUp runs once. collect suspends for as long as the calling coroutine lives.
        PaywallManager.paywallEvents.drop(1).distinctUntilChanged().collect { if (!it.isOpen) navUp() }
    }

    /** New static keys: the paywall's texts are rebuilt from them. */
    fun onEvent(keys: Map<String, String>) {
        // The raw keys are stored first. The paywall and store texts are then rebuilt together in
        // one update, so they always come from the same key set. Keys missing from the map fall
        // back to StoreLocalization's defaults.
        staticKeys = keys
        stateFlow.update { it.copy(staticKeys = keys, payWallLocalization = PayWallLocalization(keys), storeLocalization = StoreLocalization(keys)) }
    }

    fun onEvent(event: HomeProductRequest) {
        // Every request of any kind first cancels purchaseJob when one is set.
        purchaseJob?.cancel()
        if (event is OnCoinCardClicked) {
            val product = event.product
            val storeProduct = product.storeProduct
            val productCode = product.productCode
            // A null storeProduct puts null values into the bundle; the event is still logged.
            val bundle = bundleOf(
                Pair("ContentID", storeProduct?.title),
                Pair("Currency", storeProduct?.price?.currencyCode),
                Pair("valueToSum", storeProduct?.price?.formatted),
            )
            appEventsLogger.logEvent("Initiated Checkout", bundle)
            // A null userId or productCode is sent as an empty string. productCode fills two
            // fields, and the source is always homepage.
            AnalyticsLogger.log(
                ProductTapped(userId ?: "", productCode ?: "", productCode ?: "", "homepage"),
            )
            AnalyticsLogger.log(
                CoinpackageIDClicked(userId ?: "", productCode ?: "", productCode ?: "", "homepage"),
            )
            // This launch, like the load and refresh launches, uses viewModelScope's default main
            // dispatcher. The sync, show, purchase-completion, error and membership branches use
            // Dispatchers.IO instead.
            viewModelScope.launch { PayWallPurchaseLambda(this@SharedPayWallViewModel, event, 0) }
            return
        }
        if (event is OnLoadRequested) {
            viewModelScope.launch { PayWallSuspendLambda(this@SharedPayWallViewModel, 1) }
            return
        }
        if (event is OnRefreshRequested) {
            viewModelScope.launch { PayWallSuspendLambda(this@SharedPayWallViewModel, 2) }
            return
        }
        if (event is OnSyncRequested) {
            viewModelScope.launch(Dispatchers.IO) {
                PayWallSuspendLambda(this@SharedPayWallViewModel, 3)
            }
            return
        }
        if (event is Show) {
            viewModelScope.launch(Dispatchers.IO) {
                SuspendBlock(event, this@SharedPayWallViewModel, null).invoke(this)
            }
            return
        }
        if (event is OnPurchaseCompleted) {
            // Confirmation needs an order id, a store product and its Google product. If any of
            // them is null, the event ends here with no further action.
            val orderId = event.transaction.orderId
            if (orderId != null) {
                val storeProduct = event.product.storeProduct
                if (storeProduct != null) {
                    val googleProduct = storeProduct.googleProduct
                    if (googleProduct != null) {
                        // The base plan id is used when present; when basePlanId is null, as for a
                        // one-time product, the product id is used. Example: basePlanId "monthly"
                        // gives "monthly", and basePlanId null with productId "coins_100" gives
                        // "coins_100".
                        val planId = googleProduct.basePlanId ?: googleProduct.productId
                        viewModelScope.launch(Dispatchers.IO) {
                            PurchaseConfirmLambda(event, orderId, planId, this@SharedPayWallViewModel, googleProduct).invoke()
                        }
                    }
                }
            }
            return
        }
        if (event is OnPurchaseError) {
            viewModelScope.launch(Dispatchers.IO) {
                PayWallPurchaseLambda(this@SharedPayWallViewModel, event, 1)
            }
            return
        }
        if (event is OnMemberShipCardClicked) {
            viewModelScope.launch(Dispatchers.IO) {
                PayWallPurchaseLambda(this@SharedPayWallViewModel, event, 3)
            }
            return
        }
        // This is the last branch. A request of any other type changes nothing beyond the
        // purchaseJob cancellation at the top.
        if (event is OnOfferVisibility) {
            // A hand-written compare-and-set loop. The selection is computed from the snapshot
            // read at the top; if another coroutine changes the state in the meantime,
            // compareAndSet fails and the whole step is redone on the new value.
            do {
                val value = stateFlow.value
                val state = value as PayWallState
                val visible = event.visible
                // selectedProductId takes whatever selectedProduct returns, so a null result
                // clears the current selection.
                val selected = selectedProduct(state.products, visible)
            } while (!stateFlow.compareAndSet(
                    value,
                    state.copy(
                        offerShowed = visible,
                        selectedProductId = selected?.productCode,
                    ),
                )
            )
        }
    }
}
