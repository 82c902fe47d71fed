/*
 * Screen action that starts a purchase of a product with its store product.
 */
package app.ui.compose

import app.paywall.ProductUIModel
import com.revenuecat.purchases.models.StoreProduct

data class StartPaymentProcess(
    val product: ProductUIModel,
    val storeProduct: StoreProduct
) : AppScreenContract
