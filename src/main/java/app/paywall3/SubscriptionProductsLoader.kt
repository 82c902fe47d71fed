/*
 * Turns RevenueCat's callback-based product lookup into a suspending call. It returns the store
 * products found for the given ids, or logs the error and returns an empty list.
 */
package app.paywall3

import abbasi.android.filelogger.FileLogger
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.GetStoreProductsCallback
import com.revenuecat.purchases.models.StoreProduct
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object SubscriptionProductsLoader {
    suspend fun fetchSubscriptionProducts(productIds: List<String>): List<StoreProduct> {
        // Suspends until one of the two callbacks fires, and each callback resumes once with a
        // ProductsResult. If the caller is cancelled first, the later resume is ignored.
        val productsResult = suspendCancellableCoroutine<ProductsResult> { continuation ->
            Purchases.sharedInstance.getProducts(
                productIds,
                object : GetStoreProductsCallback {
                    override fun onReceived(storeProducts: List<StoreProduct>) {
                        // This path is taken even when none of the ids matched a store product and
                        // the list is empty.
                        continuation.resume(ProductsSuccess(storeProducts))
                    }
                    
                    override fun onError(error: PurchasesError) {
                        continuation.resume(ProductsFailure(error))
                    }
                }
            )
        }
        
        return when (productsResult) {
            is ProductsSuccess -> productsResult.storeProducts
            is ProductsFailure -> {
                FileLogger.e("Purchase", "Getting subscription products completed with errors: ${productsResult.error.message}")
                // A failed lookup and ids that matched nothing both give an empty list, so callers
                // see no difference.
                emptyList()
            }
        }
    }
}
