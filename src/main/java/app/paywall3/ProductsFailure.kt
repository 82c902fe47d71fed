/*
 * Failure branch of ProductsResult, wrapping the store's error.
 */
package app.paywall3

import com.revenuecat.purchases.PurchasesError

data class ProductsFailure(val error: PurchasesError) : ProductsResult() {
    override fun toString(): String = "ERROR(error=$error)"
}
