package app.episodes.download

import androidx.compose.runtime.State
import app.analytics.events.PaywallCheckoutTracked
import app.common.preparePaywall
import app.model2.AnalyticsEvents
import app.model3.SeriesDetail
import app.paywall.PaywallAction
import app.paywall.StartPaymentProcess
import app.paywall.BackEvent
import app.paywall.ClosePlayerEvent
import app.paywall.PaywallSheetViewModel
import app.paywall3.PaywallManager
import app.paywall3.PurchaseResultCallback
import app.player.PlayerScreenArgs
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import dev.shorten.ui.paywal.Action
import dev.shorten.ui.presentation.activity.main.MainActivity
import app.analytics.events.ScreenTracker
import kotlinx.coroutines.launch

// Stays out of the build: the paywall purchase of another version, moved from EpisodeEventCoroutine
// unchanged; nothing calls it, and the classes it names (app.common.preparePaywall,
// PlayerScreenArgs, PurchaseResultCallback, app.paywall.BackEvent) are written nowhere.
internal suspend fun EpisodeEventCoroutine.runPurchase(
    activity: MainActivity?,
    product: PurchaseEvent,
    series: SeriesDetail?,
    page: Int,
    paywallAction: PaywallAction,
    paywallViewModel: PaywallSheetViewModel,
    purchaseState: State<*>,
    playerArgs: PlayerScreenArgs
) {
    when (product) {
        is StartPaymentProcess -> {
            // With no activity, nothing is purchased or tracked.
            if (activity == null) return

            Purchases.sharedInstance.purchase(
                PurchaseParams.Builder(activity, product.storeProduct).build(),
                PurchaseResultCallback(
                    { paywallAction.onPurchaseCompleted(product, series, page, playerArgs) },
                    { paywallAction.onPurchaseError(product, playerArgs, page, paywallViewModel, purchaseState) }
                )
            )
            // Checkout is tracked as soon as the purchase flow is started, whatever its
            // result. A null slug is sent as an empty id and name.
            ScreenTracker.track(
                PaywallCheckoutTracked(
                    theme = product.theme,
                    id = product.product.slug ?: "",
                    name = product.product.slug ?: "",
                    position = playerArgs.sourceTag ?: "player_page"
                )
            )
        }

        is ClosePlayerEvent -> {

        }

        BackEvent -> {
            if (activity == null) return

            val action = Action.STORE_SCREEN
            // The paywall is prepared for the same action before it is shown.
            preparePaywall(action, activity)
            PaywallManager.show(
                action = action,
                props = mapOf(
                    "seriesName" to (series?.title ?: ""),
                    "pageNo" to page.toString(),
                    "category" to (playerArgs.categoryName ?: "")
                ),
                onEvent = {}
            )

            ScreenTracker.track(
                AnalyticsEvents.languageEvent,
            )
        }
    }
}
