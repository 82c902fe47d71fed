package app.paywall

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.ProductDetails
import com.facebook.appevents.AppEventsLogger
import com.revenuecat.purchases.ProductType
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.interfaces.GetStoreProductsCallback
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.models.GoogleStoreProduct
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.PurchasingData
import com.revenuecat.purchases.models.StoreProduct
import app.analytics.AmplitudeEventTracker
import app.events.Analytics
import com.amplitude.android.Amplitude
import com.amplitude.core.events.BaseEvent
import com.amplitude.core.platform.DestinationPlugin
import app.model3.InAppNotification
import app.init.ShortenComponent
import app.paywall3.BackendPaywallManager
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.VerificationResult
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.teldetro.aresx.core.helper.AresXUtils
import dev.shorten.App
import dev.shorten.RunningApp
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Collections
import java.util.Date

// Google Play's answers come through the store SDK's entry points the app calls (shadows below).
@Config(shadows = [StoreWithoutSubscription::class, FacebookCheckouts::class])
class RestoreFromStartTest : RunningApp() {
    // J90: Restore in the coin store, for a user whose store account has no subscription, tells the
    // user there is nothing to restore, and asks the backend to restore nothing.
    @Test
    fun restoreWithoutSubscriptionSaysThereIsNothingToRestore() {
        startApp()
        configureStore()
        // The in-app notifications the app posts for the user (its toast bus).
        val toasts = Collections.synchronizedList(ArrayList<InAppNotification>())
        Analytics.register(Analytics.IN_APP_NOTIFICATION) { toasts += it.data as InAppNotification }
        tap("mainScreenCoinButton")
        waitForText("Restore")
        tap("Restore")
        waitUntil("the store's restore") { StoreWithoutSubscription.restores > 0 }
        waitUntil("a notification, got $toasts") { toasts.isNotEmpty() }
        shot("nothing-to-restore")
        // The card shows the message's static key as the backend's text.
        assertEquals("There is nothing to restore", activity!!.playerViewModel.uiState.value.staticKeys[toasts.single().message])
        assertTrue(backend.requests.toString(), backend.requests.none { "purchase/restore" in it })
    }

    // J88: buying a coin pack logs Facebook's "Initiated Checkout" for the pack, hands the pack to
    // Google Play, and a purchase that fails there is tracked as failed and ends the store's progress.
    @Test
    fun buyingAPackStartsThePlayPurchaseAndAFailureEndsIt() {
        startApp()
        configureStore()
        // Amplitude: a plugin takes the place of its servers.
        val amplitude = Collections.synchronizedList(ArrayList<BaseEvent>())
        val component = activity!!.application.let { (it as App).generatedComponent() as ShortenComponent }
        (AmplitudeEventTracker::class.java.getDeclaredField("amplitude").apply { isAccessible = true }
            .get(component.amplitudeEventTracker.get()) as Amplitude).add(object : DestinationPlugin() {
            override fun track(payload: BaseEvent): BaseEvent = payload.also { amplitude += it }
        })
        tap("mainScreenCoinButton")
        waitForText("300 coins")
        tap("300 coins")
        val viewModel = ViewModelProvider(activity!!)[SharedPayWallViewModel::class.java]
        // The store's products are looked up each time the paywall loads: the store was configured
        // only now, so the app's paywall load runs again (every 2 s until the pack has its product).
        var lastLoad = 0L
        waitUntil("the pack's store product") {
            viewModel.uiState.value.products.any { it.productCode == "shorten.coins.300" && it.storeProduct != null } ||
                (System.currentTimeMillis() - lastLoad > 2_000).also { if (it) { lastLoad = System.currentTimeMillis(); Thread { configureStore(always = true) }.start() } } && false
        }
        tap("shorten.coins.300")
        waitUntil("the Play purchase") { StoreWithoutSubscription.purchases.isNotEmpty() }
        assertEquals(listOf("shorten.coins.300"), StoreWithoutSubscription.purchases)
        assertTrue(FacebookCheckouts.events.toString(), FacebookCheckouts.events.contains("Initiated Checkout" to "300 coins"))
        waitUntil("purchaseFailed in Amplitude") { amplitude.any { it.eventType == "purchaseFailed" } }
        waitUntil("the progress to end after the failure") { !viewModel.uiState.value.isLoading }
    }
}

/** Google Play's part, through the store SDK: restored purchases without a subscription, the products, a failing purchase. */
@Implements(Purchases::class)
class StoreWithoutSubscription {
    @Implementation
    fun restorePurchases(callback: ReceiveCustomerInfoCallback) {
        restores++
        callback.onReceived(customerWithoutSubscription())
    }

    /** The store's products for the ids asked, as Google Play lists them. */
    @Implementation
    fun getProducts(productIds: List<String>, callback: GetStoreProductsCallback) {
        callback.onReceived(playProducts(productIds))
    }

    /** Google Play's purchase, which fails here (the store had a problem). */
    @Implementation
    fun purchase(params: PurchaseParams, callback: PurchaseCallback) {
        purchases += boughtProductId(params)
        callback.onError(PurchasesError(PurchasesErrorCode.StoreProblemError, "store problem"), false)
    }

    companion object {
        @Volatile var restores = 0
        val purchases: MutableList<String> = Collections.synchronizedList(ArrayList())
    }
}

/**
 * The store SDK is configured at the start, once the app has the INTERNET permission (see
 * RunningApp.openProfileTab): the app's own start-up step is run again now that it has it.
 */
fun configureStore(always: Boolean = false) {
    val app = ApplicationProvider.getApplicationContext<App>()
    val component = app.generatedComponent() as ShortenComponent
    if (always || !Purchases.isConfigured) runBlocking {
        (component.backendPaywallManager.get() as BackendPaywallManager).initialize(component.aresXUtils.get() as AresXUtils, app)
    }
}

/** Google Play's products for the ids asked, as the store lists them (a pack's title is its coin count). */
fun playProducts(productIds: List<String>): List<StoreProduct> = productIds.map { id ->
    val details = ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
        .newInstance("""{"productId":"$id","type":"inapp","title":"$id","name":"$id","description":"",
            "oneTimePurchaseOfferDetails":{"priceAmountMicros":2990000,"priceCurrencyCode":"USD","formattedPrice":"$2.99"}}""")
    GoogleStoreProduct(id, null, ProductType.INAPP, Price("$2.99", 2990000, "USD"), id.substringAfterLast('.') + " coins",
        id.substringAfterLast('.') + " coins", "", null, null, null, details)
}

/** The store's customer with no subscription. */
fun customerWithoutSubscription() = CustomerInfo(EntitlementInfos(emptyMap(), VerificationResult.NOT_REQUESTED), emptyMap(), emptyMap(), Date(), 3, Date(), "user", null, null,
    JSONObject("""{"subscriber":{"original_app_user_id":"user","first_seen":"2026-12-16T00:00:00Z","subscriptions":{},"non_subscriptions":{},"entitlements":{},"other_purchases":{}}}"""))

/** The product a purchase asks for: the SDK keeps it internal to its module, so it is read as its own code reads it. */
fun boughtProductId(params: PurchaseParams): String =
    (params.javaClass.getMethod("getPurchasingData\$purchases_defaultsRelease").invoke(params) as PurchasingData).productId

@Implements(AppEventsLogger::class)
class FacebookCheckouts {
    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        events += name to params?.getString("ContentID")
    }

    companion object {
        val events: MutableList<Pair<String, String?>> = Collections.synchronizedList(ArrayList())
    }
}
