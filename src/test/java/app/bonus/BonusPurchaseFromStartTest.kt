package app.bonus

import androidx.test.core.app.ApplicationProvider
import app.init.ShortenComponent
import app.paywall3.BackendPaywallManager
import app.paywall3.PayWallProductsSource
import app.paywall3.ProductLists
import com.android.billingclient.api.ProductDetails
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.PresentedOfferingContext
import com.revenuecat.purchases.ProductType
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.VerificationResult
import com.revenuecat.purchases.interfaces.GetStoreProductsCallback
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.models.GoogleStoreProduct
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.PurchaseState
import com.revenuecat.purchases.models.PurchaseType
import com.revenuecat.purchases.models.PurchasingData
import com.revenuecat.purchases.models.StoreTransaction
import com.teldetro.aresx.core.helper.AresXUtils
import dev.shorten.App
import dev.shorten.RunningApp
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Collections
import java.util.Date

// Google Play's answers come through the store SDK's entry points the app calls (shadow below).
@Config(shadows = [PlayStoreSale::class])
class BonusPurchaseFromStartTest : RunningApp() {
    // J79: on Bonus, the coin-purchase task that can't be claimed yet asks Google Play for the Bonus
    // page's "bonus_mirror" product; the bought product is confirmed with the backend, which adds
    // its coins and promotion coins to the user's.
    @Test
    fun thePurchaseTaskBuysTheBonusProductAndTheBackendAddsItsCoins() {
        startApp()
        tap("mainScreenBonusTab")
        waitForText("Buy coins, get 30 coins")
        // The store SDK is configured at the start once the app has the INTERNET permission (see
        // RunningApp.openProfileTab): the app's start-up step runs again, and the paywall load after
        // it again every 2 s until the Bonus page's product has its store product.
        val app = ApplicationProvider.getApplicationContext<App>()
        val component = app.generatedComponent() as ShortenComponent
        val products = component.payWallProductsSource.get() as PayWallProductsSource
        var lastLoad = 0L
        waitUntil("the store product of bonus_mirror") {
            (products.productsState.replayCache.lastOrNull() as? ProductLists)?.packages.orEmpty().any { it.templateProduct.productCode == "bonus_mirror" && it.storeProduct != null } ||
                (System.currentTimeMillis() - lastLoad > 2_000).also { if (it) { lastLoad = System.currentTimeMillis(); Thread { runBlocking {
                    (component.backendPaywallManager.get() as BackendPaywallManager).initialize(component.aresXUtils.get() as AresXUtils, app) } }.start() } } && false
        }
        val coins = currentUser().coins
        tap("Buy coins, get 30 coins")
        waitUntil("the Play purchase") { PlayStoreSale.purchases.isNotEmpty() }
        assertEquals(listOf("bonus_mirror"), PlayStoreSale.purchases)
        waitUntil("the confirmed purchase") { "POST /api/purchase/checkPurchase" in backend.requests }
        // The product's 200 coins and its 20 promotion coins.
        waitUntil("the product's coins on the server") { synchronized(backend.state) { currentUser().coins } == coins + 220 }
        shot("bought")
        assertEquals("bonus_mirror", synchronized(backend.state) { currentUser().orders["GPA.7777-0001"] })
    }
}

/** Google Play's part, through the store SDK: the products asked for, and a purchase that succeeds. */
@Implements(Purchases::class)
class PlayStoreSale {
    @Implementation
    fun getProducts(productIds: List<String>, callback: GetStoreProductsCallback) {
        callback.onReceived(productIds.map { id ->
            val details = ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
                .newInstance("""{"productId":"$id","type":"inapp","title":"$id","name":"$id","description":"",
                    "oneTimePurchaseOfferDetails":{"priceAmountMicros":1990000,"priceCurrencyCode":"USD","formattedPrice":"$1.99"}}""")
            GoogleStoreProduct(id, null, ProductType.INAPP, Price("$1.99", 1990000, "USD"), id, id, "", null, null, null, details)
        })
    }

    /** The store's successful transaction and the customer, handed to the purchase callback as the SDK hands them. */
    @Implementation
    fun purchase(params: PurchaseParams, callback: PurchaseCallback) {
        // The SDK keeps what is bought internal to its module: read as its own code reads it.
        val id = (params.javaClass.getMethod("getPurchasingData\$purchases_defaultsRelease").invoke(params) as PurchasingData).productId
        purchases += id
        callback.onCompleted(
            StoreTransaction("GPA.7777-0001", listOf(id), ProductType.INAPP, System.currentTimeMillis(), "token", PurchaseState.PURCHASED, false,
                "signature", JSONObject(), null as PresentedOfferingContext?, null, PurchaseType.GOOGLE_PURCHASE, null, null, null),
            CustomerInfo(EntitlementInfos(emptyMap(), VerificationResult.NOT_REQUESTED), emptyMap(), emptyMap(), Date(), 3, Date(), "user", null, null,
                JSONObject("""{"subscriber":{"original_app_user_id":"user","first_seen":"2026-12-16T00:00:00Z","subscriptions":{},"non_subscriptions":{},"entitlements":{},"other_purchases":{}}}""")),
        )
    }

    companion object {
        val purchases: MutableList<String> = Collections.synchronizedList(ArrayList())
    }
}
