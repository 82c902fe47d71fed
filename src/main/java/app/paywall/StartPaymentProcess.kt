/*
 * A paywall action requesting payment for a product, its store product and a theme.
 */
package app.paywall

import com.revenuecat.purchases.models.StoreProduct

data class StartPaymentProcess(
    val product: ProductUIModel,
    val storeProduct: StoreProduct,
    val theme: String,
) : PaywallAction
