/*
 * Wraps customer info from a restore with active subscriptions, printed as Success(...).
 */
package app.billing

import com.revenuecat.purchases.CustomerInfo

internal data class RestoreSuccess(val customerInfo: CustomerInfo) : RestoreResult() {

    override fun toString(): String = "Success(customerInfo=$customerInfo)"
}
