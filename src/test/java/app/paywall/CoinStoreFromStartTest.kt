package app.paywall

import androidx.lifecycle.ViewModelProvider
import dev.shorten.RunningApp
import app.checkout.PurchaseCompletedAction
import app.paywall3.PaywallSession
import app.paywall3.PurchaseCallbackAdapter
import com.android.billingclient.api.ProductDetails
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.VerificationResult
import com.revenuecat.purchases.PresentedOfferingContext
import com.revenuecat.purchases.models.GoogleStoreProduct
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.PurchaseState
import com.revenuecat.purchases.models.PurchaseType
import com.revenuecat.purchases.models.StoreTransaction
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Date
import kotlin.jvm.internal.Ref

// J87, J89: the coin balance on Home opens the coin store over the main screen, listing the
// backend stand-in's coin packs (paywall/data); a pack bought in the store is confirmed with the
// backend, which adds its coins to the balance.
class CoinStoreFromStartTest : RunningApp() {
    @Test
    fun storeListsTheBackendsPacksAndABoughtPackAddsItsCoins() {
        startApp()
        tap("mainScreenCoinButton")
        waitUntil("the coin packs of paywall/data") { node("100 coins") != null && node("300 coins") != null }
        shot("store")

        // Google Play's part: the pack's product, the store's successful transaction and the
        // customer, handed to the store's purchase callback as the SDK hands them.
        val viewModel = ViewModelProvider(activity!!)[SharedPayWallViewModel::class.java]
        val pack = viewModel.uiState.value.products.first { it.productCode == "shorten.coins.300" }
        val details = ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
            .newInstance("""{"productId":"shorten.coins.300","type":"inapp","title":"300 coins","name":"300 coins","description":"",
                "oneTimePurchaseOfferDetails":{"priceAmountMicros":2990000,"priceCurrencyCode":"USD","formattedPrice":"$2.99"}}""")
        val storeProduct = GoogleStoreProduct("shorten.coins.300", null, com.revenuecat.purchases.ProductType.INAPP,
            Price("$2.99", 2990000, "USD"), "300 coins", "300 coins", "", null, null, null, details)
        val transaction = StoreTransaction("GPA.1234-5678", listOf("shorten.coins.300"), com.revenuecat.purchases.ProductType.INAPP,
            System.currentTimeMillis(), "token", PurchaseState.PURCHASED, false, "signature", JSONObject(), null as PresentedOfferingContext?, null,
            PurchaseType.GOOGLE_PURCHASE, null, null, null)
        val customer = CustomerInfo(EntitlementInfos(emptyMap(), VerificationResult.NOT_REQUESTED), emptyMap(), emptyMap(), Date(), 3, Date(), "user", null, null,
            JSONObject("""{"subscriber":{"original_app_user_id":"user","first_seen":"2026-12-16T00:00:00Z","subscriptions":{},"non_subscriptions":{},"entitlements":{},"other_purchases":{}}}"""))
        val effect = StartPaymentProcessEffect(pack.copy(storeProduct = storeProduct), storeProduct)
        activity!!.runOnUiThread {
            PurchaseCallbackAdapter(PurchaseCompletedAction(viewModel, effect, Ref.ObjectRef<PaywallSession?>(), 15)) { _, _ -> }
                .onCompleted(transaction, customer)
        }
        waitUntil("the confirmed purchase") { "POST /api/purchase/checkPurchase" in backend.requests }
        // A new user's 20 coins, the pack's 300 and its 50 promotion coins.
        waitUntil("the pack's coins on the server") { synchronized(backend.state) { backend.state.users.values.any { it.coins == 370 } } }
        assertEquals("shorten.coins.300", synchronized(backend.state) { backend.state.users.values.single { it.orders.isNotEmpty() }.orders["GPA.1234-5678"] })
    }

    // Buying a pack that has no store product ends the store's loading again.
    @Test
    fun aPackWithoutAStoreProductLeavesTheStoreNotLoading() {
        startApp()
        tap("mainScreenCoinButton")
        waitUntil("the coin packs of paywall/data") { node("100 coins") != null }
        val viewModel = ViewModelProvider(activity!!)[SharedPayWallViewModel::class.java]
        assertNull(viewModel.uiState.value.products.first { it.productCode == "shorten.coins.100" }.storeProduct)
        // The pack is chosen, then bought with the button that names it.
        tap("100 coins")
        tap("shorten.coins.100")
        idle()
        assertFalse("the store still loading", viewModel.uiState.value.isLoading)
    }
}
