/*
 * Starts the whole app, opens the store from the coin button, and then takes Google Play's place.
 * It builds the product details, store product, transaction and customer itself and passes them to
 * PurchaseCallbackAdapter.onCompleted on the UI thread. It then waits for the premium state to
 * arrive in turn at the server, the app's utils and the store's view model. Finally it checks that
 * the server recorded the order under the transaction's id.
 */
package app.paywall

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.checkout.PurchaseCompletedAction
import app.paywall3.PaywallSession
import app.paywall3.PurchaseCallbackAdapter
import com.android.billingclient.api.ProductDetails
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.PresentedOfferingContext
import com.revenuecat.purchases.VerificationResult
import com.revenuecat.purchases.models.GoogleStoreProduct
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.PurchaseState
import com.revenuecat.purchases.models.PurchaseType
import com.revenuecat.purchases.models.StoreTransaction
import dev.shorten.App
import dev.shorten.RunningApp
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date
import kotlin.jvm.internal.Ref

// J89: a membership bought from the store is confirmed with the backend, which makes the user
// premium, and the app keeps the premium state.
class MembershipFromStartTest : RunningApp() {
    @Test
    fun aBoughtMembershipMakesTheUserPremium() {
        startApp()
        tap("mainScreenCoinButton")
        // Waiting for the packs means the store screen is up, so its SharedPayWallViewModel exists
        // in the activity's scope when it is looked up.
        waitUntil("the store's packs") { node("100 coins") != null }

        // Google Play's part: the weekly membership, the store's successful transaction and the
        // customer, handed to the store's purchase callback as the SDK hands them.
        val viewModel = ViewModelProvider(activity!!)[SharedPayWallViewModel::class.java]
        // ProductDetails has no public constructor taking JSON, so the constructor is opened by
        // reflection. This subscription JSON has no one-time offer details.
        val details = ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
            .newInstance("""{"productId":"shorten.weekly","type":"subs","title":"Weekly","name":"Weekly","description":""}""")
        val storeProduct = GoogleStoreProduct("shorten.weekly", null, com.revenuecat.purchases.ProductType.SUBS,
            Price("$4.99", 4990000, "USD"), "Weekly", "Weekly", "", null, null, null, details)
        // The membership is built here rather than taken from the store's list. Its productCode
        // matches the store product and the transaction's product id.
        val membership = ProductUIModel(productType = ProductType.MEMBER_SHIP, title = "Weekly", packageType = "weekly",
            storeProduct = storeProduct, productCode = "shorten.weekly")
        // The order id "GPA.4321-8765" is the key the final assertion looks up in the server
        // user's orders.
        val transaction = StoreTransaction("GPA.4321-8765", listOf("shorten.weekly"), com.revenuecat.purchases.ProductType.SUBS,
            System.currentTimeMillis(), "token", PurchaseState.PURCHASED, true, "signature", JSONObject(), null as PresentedOfferingContext?, null,
            PurchaseType.GOOGLE_PURCHASE, null, null, null)
        val customer = CustomerInfo(EntitlementInfos(emptyMap(), VerificationResult.NOT_REQUESTED), emptyMap(), emptyMap(), Date(), 3, Date(), "user", null, null,
            JSONObject("""{"subscriber":{"original_app_user_id":"user","first_seen":"2026-12-16T00:00:00Z","subscriptions":{},"non_subscriptions":{},"entitlements":{},"other_purchases":{}}}"""))
        // The callback runs on the activity's UI thread, as the store SDK would call it.
        activity!!.runOnUiThread {
            // The trailing lambda ignores both of its arguments, and the session reference starts
            // empty.
            PurchaseCallbackAdapter(PurchaseCompletedAction(viewModel, StartPaymentProcessEffect(membership, storeProduct), Ref.ObjectRef<PaywallSession?>(), 15)) { _, _ -> }
                .onCompleted(transaction, customer)
        }
        // The server's handlers change backend.state, so it is read under its lock.
        waitUntil("the premium user at the backend") { synchronized(backend.state) { currentUser().premium } }
        val app = ApplicationProvider.getApplicationContext<App>()
        // The app's own AresXUtils comes from its dependency graph, so this checks the state that
        // the app's code reads.
        waitUntil("the app's premium state") { app.aresXUtilsProvider.get().readIsPremium() == 1 }
        // J94: the premium state reaches the screens' states (here the store's).
        waitUntil("the store's premium state") { viewModel.uiState.value.isUserPremium }
        // The order is read under the same lock as the server's updates.
        assertEquals("shorten.weekly", synchronized(backend.state) { currentUser().orders["GPA.4321-8765"] })
    }
}
