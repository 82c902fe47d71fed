package app.bonus

import androidx.test.core.app.ApplicationProvider
import app.init.ShortenComponent
import app.paywall.boughtProductId
import app.paywall.configureStore
import app.paywall.customerWithoutSubscription
import app.paywall.playProducts
import app.paywall3.PayWallProductsSource
import app.paywall3.ProductLists
import com.revenuecat.purchases.PresentedOfferingContext
import com.revenuecat.purchases.ProductType
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.interfaces.GetStoreProductsCallback
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.models.PurchaseState
import com.revenuecat.purchases.models.PurchaseType
import com.revenuecat.purchases.models.StoreTransaction
import dev.shorten.App
import dev.shorten.RunningApp
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Collections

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
        // The store SDK is configured at the start once the app has the INTERNET permission: the
        // app's start-up step runs again, and the paywall load after it again every 2 s until the
        // Bonus page's product has its store product.
        val component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as ShortenComponent
        val products = component.payWallProductsSource.get() as PayWallProductsSource
        var lastLoad = 0L
        waitUntil("the store product of bonus_mirror") {
            (products.productsState.replayCache.lastOrNull() as? ProductLists)?.packages.orEmpty().any { it.templateProduct.productCode == "bonus_mirror" && it.storeProduct != null } ||
                (System.currentTimeMillis() - lastLoad > 2_000).also { if (it) { lastLoad = System.currentTimeMillis(); Thread { configureStore(always = true) }.start() } } && false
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
        callback.onReceived(playProducts(productIds))
    }

    /** The store's successful transaction and the customer, handed to the purchase callback as the SDK hands them. */
    @Implementation
    fun purchase(params: PurchaseParams, callback: PurchaseCallback) {
        val id = boughtProductId(params)
        purchases += id
        callback.onCompleted(
            StoreTransaction("GPA.7777-0001", listOf(id), ProductType.INAPP, System.currentTimeMillis(), "token", PurchaseState.PURCHASED, false,
                "signature", JSONObject(), null as PresentedOfferingContext?, null, PurchaseType.GOOGLE_PURCHASE, null, null, null),
            customerWithoutSubscription(),
        )
    }

    companion object {
        val purchases: MutableList<String> = Collections.synchronizedList(ArrayList())
    }
}
