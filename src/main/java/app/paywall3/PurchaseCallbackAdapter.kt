/*
 * Adapts two Kotlin lambdas to RevenueCat's PurchaseCallback, so callers can pass closures where
 * the SDK expects a callback object.
 */
package app.paywall3

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.models.StoreTransaction

class PurchaseCallbackAdapter(
    val onSuccess: (StoreTransaction, CustomerInfo) -> Unit,
    val onFailure: (PurchasesError, Boolean) -> Unit
) : PurchaseCallback {
    override fun onCompleted(storeTransaction: StoreTransaction, customerInfo: CustomerInfo) {
        onSuccess(storeTransaction, customerInfo)
    }
    
    /**
     * userCancelled is passed on unchanged, so onFailure can tell a cancellation apart from a real
     * error.
     */
    override fun onError(error: PurchasesError, userCancelled: Boolean) {
        onFailure(error, userCancelled)
    }
}
