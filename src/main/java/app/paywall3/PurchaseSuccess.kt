/*
 * Records a finished purchase together with its paywall action and template. Every field except
 * template may be null, and toString labels the record Success.
 */
package app.paywall3

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import dev.shorten.ui.paywal.Action

data class PurchaseSuccess(
    val customerInfo: CustomerInfo?,
    val storeTransaction: StoreTransaction?,
    val action: Action?,
    val template: String,
    val storeProduct: StoreProduct?
) {
    override fun toString(): String =
        "Success(customerInfo=$customerInfo, storeTransaction=$storeTransaction, action=$action, template=$template, storeProduct=$storeProduct)"
}
