/*
 * Turns a two-argument callback call into one call on callback with a single wrapped object.
 * invoke casts p1 and p2 to the types the selector's branch expects, then builds that branch's
 * purchase-error, suggestion or search-category value from them.
 */
package app.ui.compose

import app.model2.Suggestion
import app.player.OnEpisodePurchaseError
import app.player.SuggestionWatchNowClickedAction
import search.SearchAction
import com.revenuecat.purchases.PurchasesError

@Suppress("UNCHECKED_CAST")
class CallbackLambda : Function2<Any?, Any?, Unit> {
    val selector: Int
    val callback: Function1<Any?, Unit>

    constructor(ignored: Int, callback: Function1<Any?, Unit>) {
        this.selector = 7
        this.callback = callback
    }

    constructor(callback: Function1<Any?, Unit>, selector: Int, dummy: Byte = 0) {
        this.selector = selector
        this.callback = callback
    }

    override fun invoke(p1: Any?, p2: Any?) {
        val target = selector
        val cb = callback
        // For example, selector 6 with p1 "Drama" and p2 "12" calls callback with
        // SearchAction.OnCategoryClicked("Drama", "12"). A p1 or p2 of another type fails its cast
        // before callback runs.
        when (target) {
            1 -> {
                cb.invoke(OnPurchaseError(p1 as PurchasesError, p2 as Boolean))
            }
            4 -> {
                cb.invoke(SuggestionWatchNowClickedAction(p1 as Suggestion, p2 as Int))
            }
            5 -> {
                cb.invoke(OnEpisodePurchaseError(p1 as PurchasesError, p2 as Boolean))
            }
            6 -> {
                cb.invoke(SearchAction.OnCategoryClicked(p1 as String, p2 as String))
            }
            // Selectors 0, 2, 3 and the rest (7 from the first constructor) stand aside in
            // CallbackLambdaLeftOut.kt: nothing creates them, and they name classes no source declares.
            else -> throw IllegalArgumentException("selector $selector")
        }
    }
}
