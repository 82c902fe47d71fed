/*
 * Resumes one suspended coroutine from Google Play Task or RevenueCat callbacks. The integer
 * passed in picks the result shape: mode 1 wraps product errors, mode 2 turns customer info into
 * product/expiry maps, and other modes resume with a CustomerInfo/error pair. Task completions
 * ignore the mode.
 */
package purchase

import abbasi.android.filelogger.FileLogger
import app.paywall3.ProductsFailure
import app.paywall3.ProductsSuccess
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.GetStoreProductsCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.models.StoreProduct
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes a suspended coroutine from a Task or RevenueCat callback; [type] selects
 * which result shape is delivered.
 */
class PurchaseCallback2<T>(
    private val continuation: CancellableContinuation<Any?>,
    private val type: Int
) : OnCompleteListener<T>, GetStoreProductsCallback, ReceiveCustomerInfoCallback {
    /**
     * The exception is checked before cancellation, so a failed task resumes the caller with its
     * exception; only an exception-free cancelled task cancels the coroutine.
     */
    override fun onComplete(task: Task<T>) {
        if (task.exception != null) {
            continuation.resumeWithException(exception = task.exception!!)
        } else {
            if (task.isCanceled) {
                continuation.cancel()
            } else {
                continuation.resume(task.result)
            }
        }
    }

    override fun onError(error: PurchasesError) {
        // Errors never throw into the coroutine: mode 1 wraps the error, mode 2 resumes with null,
        // and other modes resume with a pair whose CustomerInfo is null.
        when(type){
            1->{
                FileLogger.e("Purchase","getProducts onError: $error")
                continuation.resume(ProductsFailure(error))
            }
            2 -> {
                continuation.resume(null)
                FileLogger.e("Purchase","getUserSubscriptionInfo onError: $error")
            }
            else->{
                continuation.resume(Pair<CustomerInfo?, PurchasesError>(null, error))
            }
        }

    }

    override fun onReceived(customerInfo: CustomerInfo) {
        when(type){
            2->{
                // Each product with an expiry entry becomes a two-key map whose purchaseDate value
                // is the expiry's epoch milliseconds as text, e.g. a Date at 1000 ms gives "1000";
                // a null expiry gives an empty value.
                val purchasedProductIds = customerInfo.allExpirationDatesByProduct.map { (productId, expirationDate) ->
                    mapOf(
                        "purchasedProductId" to productId,
                        "purchaseDate" to (expirationDate?.time?.toString() ?: "")
                    )
                }
                FileLogger.i("Purchase","getUserSubscriptionInfo onReceived: $purchasedProductIds")
                continuation.resume(purchasedProductIds)
            }
            else->{
                continuation.resume(Pair<CustomerInfo?, PurchasesError?>(customerInfo, null))
            }
        }

    }


    override fun onReceived(storeProducts: List<StoreProduct>) {
        FileLogger.i("Purchase", "getProducts onReceived: size: ${storeProducts.size}")
        continuation.resume(ProductsSuccess(storeProducts))
    }


}
