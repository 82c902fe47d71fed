/*
 * Restores purchases through the shared Purchases instance, suspends until its callback fires,
 * then sorts the outcome into no subscription, success with customer info, or failure carrying the
 * error.
 */
package app.billing

import abbasi.android.filelogger.FileLogger
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class RestoreUseCase {

    suspend operator fun invoke(): RestoreResult {

        // Both callback branches resume with a pair, so one side is always null and errors arrive
        // as values rather than exceptions.
        val (customerInfo, error) = suspendCancellableCoroutine<Pair<CustomerInfo?, PurchasesError?>> { cont ->

            Purchases.sharedInstance.restorePurchases(object : ReceiveCustomerInfoCallback {
                override fun onReceived(customerInfo: CustomerInfo) {
                    cont.resume(Pair(customerInfo, null))
                }

                override fun onError(error: PurchasesError) {
                    cont.resume(Pair(null, error))
                }
            })

        }

        FileLogger.i("RestoreUseCase", "invoke: $customerInfo $error")
        return if (customerInfo != null) {
            // Customer info with no active subscriptions counts as nothing restored, not as
            // success.
            if (customerInfo.activeSubscriptions.isEmpty())
                NoSubscription
            else
                RestoreSuccess(customerInfo)

        } else {
            RestoreFailure(error)
        }
    }
}
