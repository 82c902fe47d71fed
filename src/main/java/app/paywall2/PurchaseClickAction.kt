/*
 * Handles the player paywall's purchase button: it needs a selected product, logs a
 * payment-initiated analytics event, then either opens the product's web URL or forwards the
 * membership to the sheet view model. Web purchases look up owned memberships and store purchases
 * look up available ones, all read from the current PayWallState.
 */
package app.paywall2

import android.content.Context
import androidx.compose.runtime.State
import app.analytics.events.PaymentInitiatedEvent
import app.analytics.events.ScreenTracker
import app.billing2.CrashReporter
import app.model3.SeriesDetail
import app.paywall.OnMemberShipCardClicked
import app.paywall.PayWallState
import app.paywall.PaywallSheetViewModel
import app.paywall.SharedPayWallViewModel
import app.player.Player2

class PurchaseClickAction(private val page: SeriesDetail?, private val position: Int,
                          private val details: Player2,
                          private val viewModel: SharedPayWallViewModel,
                          private val context: Context,
                          private val navigator: PaywallSheetViewModel,
                          private val stateHolder: State<PayWallState>
): () -> Any? {
    override fun invoke() {
        println("Purchase clicked")
        // With no product selected, nothing is logged or opened.
        if(stateHolder.value.selectedProductId == null) return
        // The products field lists each non-null product code of the matching memberships, joined
        // by commas, so codes a and b give "a,b".
        val selectedProductIds = if(stateHolder.value.isWebPurchase) {
            stateHolder.value.getOwnedMemberships()
        } else {
            stateHolder.value.getAvailableMemberships()
        }.mapNotNull { it.productCode }.joinToString(separator = ",")
        // packageId repeats the lookup of the selected product; first throws
        // NoSuchElementException if that id is not in the chosen list, before anything is logged.
        ScreenTracker.logEvent(
            PaymentInitiatedEvent(
                template = stateHolder.value.paywallTemplate ?: "",
                serieSlug = page?.slug ?: "",
                episode = position.toString(),
                flow = viewModel.countryCode ?: "",
                category = details.sourceNavigation ?: "",
                toggleClicked = stateHolder.value.isWebPurchase,
                previousPage = "player page",
                paywallType = "player",
                products = selectedProductIds,
                packageId = if(stateHolder.value.isWebPurchase) stateHolder.value.getOwnedMemberships().first { it.productCode ==  stateHolder.value.selectedProductId }.productCode
                else  stateHolder.value.getAvailableMemberships().first { it.productCode ==  stateHolder.value.selectedProductId }.productCode
            )
        )
        // The branch repeats the web or store choice made for the event, so the same list is
        // searched again for the selected product.
        if(stateHolder.value.isWebPurchase) {
            with(stateHolder.value.getOwnedMemberships().first { it.productCode ==  stateHolder.value.selectedProductId}) {
                // A product without a web URL passes an empty string.
                CrashReporter.openUrl(context,appToWebUrl ?: "")
            }
        } else {
            with(stateHolder.value.getAvailableMemberships().first { it.productCode ==  stateHolder.value.selectedProductId }) {
                // The store path hands the whole product model to the sheet view model as a
                // membership card click.
                navigator.onUiEvent(OnMemberShipCardClicked(this))
            }
        }
    }
}
