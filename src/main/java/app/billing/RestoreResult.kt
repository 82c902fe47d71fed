package app.billing

import com.revenuecat.purchases.PurchasesError

/**
 * Outcome of a restore: success with an active subscription, no subscription, or a store error.
 */
sealed class RestoreResult

/** The restore succeeded but found no active subscription. */
data object NoSubscription : RestoreResult()

/** The store answered with an error. */
data class RestoreFailure(val error: PurchasesError?) : RestoreResult()
