/*
 * Success branch of ProductsResult, wrapping the products that the store returned.
 */
package app.paywall3

import com.revenuecat.purchases.models.StoreProduct

data class ProductsSuccess(val storeProducts: List<StoreProduct>) : ProductsResult() {
    override fun toString(): String = "SUCCESS(storeProducts=$storeProducts)"
}
