/*
 * A payment-start effect pairing the chosen product with its RevenueCat store product. Unlike the
 * matching action, it carries no theme.
 */
package app.paywall

import com.revenuecat.purchases.models.StoreProduct

data class StartPaymentProcessEffect(
    val product: ProductUIModel,
    val storeProduct: StoreProduct,
) : PaywallEffect {
    // Reported under the StartPaymentProcess name.
    override fun toString(): String = "StartPaymentProcess(product=$product, storeProduct=$storeProduct)"
}
