package app.profile

import app.ui.compose.OnPurchaseCompleted
import app.ui.compose.BonusNavigation as PurchaseProduct
import app.ui.compose.BonusNavigation.StartPaymentProcess as PurchaseProductItem
import com.revenuecat.purchases.models.StoreTransaction

/**
 * Two-argument callback whose body is selected by [caseIndex]; [first] and [second] are the captured values.
 * Case 5 is the purchase callback; the other cases stand in PaywallComposableLambdaLeftOut.kt.
 */
class PaywallComposableLambda(
    val caseIndex: Int,
    val first: Any?,
    val second: Any?,
) : Function2<Any?, Any?, Unit> {

    // The third argument is not used; only the case index selects the body.
    constructor(first: Any?, second: Any?, ignored: Int, caseIndex: Int) : this(caseIndex, first, second)

    /**
     * Each case reads the arguments differently. Composable cases take a Composer in arg1 and an
     * Int bitmask in arg2. Cases 5 and 13 take a StoreTransaction in arg1 and ignore arg2. Case 11
     * reads only the Lifecycle.Event in arg2. Case 19 takes a slot index in arg1 and the slot
     * value in arg2. Case 26 reads only arg2. A value of the wrong type throws ClassCastException
     * at the cast.
     */
    override fun invoke(arg1: Any?, arg2: Any?) {
        when (caseIndex) {
            5 -> {
                val onPurchaseCompleted = first as (OnPurchaseCompleted) -> Unit
                val currentProduct = second as PurchaseProduct
                val transaction = arg1 as StoreTransaction
                onPurchaseCompleted(
                    OnPurchaseCompleted((currentProduct as PurchaseProductItem).product, transaction),
                )
            }
        }
    }
}
