/*
 * Both entry points turn the chosen item into a PurchaseParam and await the view model's
 * purchaseConfirmation.confirmPurchase. The param is a membership when the product type is
 * MEMBER_SHIP and coins otherwise, with coinCount plus promotionCount as the quantity.
 * confirmPromo branches on the PurchaseSuccess, PurchaseFailure or NetworkFailure result and does
 * its routing, tracking and confirmed callback only on success. confirmShared refreshes membership
 * and notifies the paywall session on success, then tracks and hands the result to purchaseFlow
 * whatever it was. Every view-model callback is switched to Dispatchers.Main, so either function
 * may be called from a background dispatcher.
 */
package paywall

import abbasi.android.filelogger.FileLogger
import androidx.core.os.bundleOf
import routing.ActionRouter
import app.analytics.events.ScreenTracker as AnalyticsTracker
import app.analytics.events.EpisodeContent
import app.analytics.events.Purchase
import app.analytics.events.SuccessfulPaid
import app.billing.CoinProductType
import app.billing.PurchaseParam
import app.config.SdkConfig
import app.model.NetworkFailure
import app.model.PurchaseFailure
import app.model.PurchaseSuccess
import app.paywall.PaywallSheetViewModel
import app.paywall.ProductType
import app.paywall.PromoItem
import app.paywall.PurchaseState
import app.paywall.SharedPayWallViewModel
import com.revenuecat.purchases.models.GoogleStoreProduct
import dev.shorten.ui.paywal.Action
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Backend confirmation of a store purchase, with its tracking, for the player sheet
 * ([confirmPromo]) and the home paywall ([confirmShared]). The image-loading code R8 merged into
 * this object belongs to the image library and is left out.
 */
object PurchaseConfirmation {

    suspend fun confirmPromo(
        orderId: String,
        state: PromoItem,
        transaction: String?,
        viewModel: PaywallSheetViewModel,
        product: String?,
        purchaseToken: GoogleStoreProduct?
    ) {
        val paywall = state.title
        val subtitle = state.subtitle
        // result is the item's own transaction; its orderId feeds the success events, separate
        // from the orderId parameter sent to the backend.
        val result = state.transaction
        val item = state.item
        FileLogger.d("PayWallSheetViewModel", "Starting backend confirmation for orderId: $orderId")
        // Any productType other than MEMBER_SHIP is confirmed as COIN; the count adds the bonus,
        // so 100 coins with 20 promotion sends 120.
        val amount = if (item.productType == ProductType.MEMBER_SHIP) CoinProductType.MEMBERSHIP else CoinProductType.COIN
        val coinCount = item.coinCount + item.promotionCount
        // A null transaction is sent as an empty string rather than failing.
        val d = viewModel.purchaseConfirmation.confirmPurchase(PurchaseParam(amount, coinCount, orderId, transaction ?: ""))
        FileLogger.i("PayWallSheetViewModel", "Backend confirmation result: $d")
        when (d) {
            is PurchaseSuccess -> {
                FileLogger.i("PayWallSheetViewModel", "Backend confirmation SUCCESS")
                viewModel.send(state.seriesName, result, state.episodeInfo, 4)
                val sku = item.productCode ?: ""
                val channel = SdkConfig.instance.channel
                // Coin purchases report "coin"; memberships report the item's packageType, or an
                // empty string when it is null.
                val assetType = if (amount == CoinProductType.COIN) "coin" else item.packageType ?: ""
                val logger = viewModel.appEventsLogger
                // Comma-joins the codes of every product currently in the UI state, dropping null
                // codes.
                val productIds = viewModel.uiState.value.products.mapNotNull { it.productCode }.joinToString(",")
                AnalyticsTracker.track(
                    SuccessfulPaid(
                        product ?: "",
                        transaction ?: "",
                        assetType,
                        sku,
                        subtitle ?: "",
                        paywall ?: "",
                        channel,
                        "player page",
                        productIds,
                        "player",
                        state.sourceName ?: ""
                    )
                )
                val c = result.orderId ?: ""
                val trackingAction = Action.PLAYER
                // Routing uses the same PLAYER action that the Purchase event below carries.
                ActionRouter.route(trackingAction, viewModel.paywallController)
                // Episode content is attached only when both title and subtitle exist; otherwise
                // the event gets null.
                val content = if (paywall != null && subtitle != null) EpisodeContent(paywall, subtitle) else null
                // The store Purchase event is skipped when no GoogleStoreProduct was passed.
                purchaseToken?.let { AnalyticsTracker.track(Purchase(c, it, trackingAction, content)) }
                logger.logEvent(
                    "Purchase",
                    bundleOf(
                        "ContentID" to item.storeProduct?.title,
                        "Currency" to item.storeProduct?.price?.currencyCode,
                        "valueToSum" to item.storeProduct?.price?.formatted,
                        "TransactionID" to result.orderId
                    )
                )
                // Memberships log "Subscribe" and coin purchases log "Spent Credit", with the same
                // bundle fields as the Purchase event.
                val eventName = if (amount == CoinProductType.MEMBERSHIP) "Subscribe" else "Spent Credit"
                logger.logEvent(
                    eventName,
                    bundleOf(
                        "ContentID" to item.storeProduct?.title,
                        "Currency" to item.storeProduct?.price?.currencyCode,
                        "valueToSum" to item.storeProduct?.price?.formatted,
                        "event_id" to result.orderId
                    )
                )
                // The confirmed callback runs last, after every success event has been issued.
                withContext(Dispatchers.Main) { viewModel.onPurchaseConfirmed() }
            }

            is PurchaseFailure -> {
                FileLogger.e("PayWallSheetViewModel", "Backend confirmation FAILED: ${null}")
                // Failure and network error only log and notify the view model; no tracking is
                // sent on these paths.
                withContext(Dispatchers.Main) { viewModel.onPurchaseFailed() }
            }

            is NetworkFailure -> {
                FileLogger.e("PayWallSheetViewModel", "Backend confirmation NETWORK ERROR")
                withContext(Dispatchers.Main) { viewModel.onNetworkError() }
            }
        }
    }


    suspend fun confirmShared(
        state: PurchaseState,
        orderId: String,
        transaction: String?,
        viewModel: SharedPayWallViewModel,
        purchaseToken: GoogleStoreProduct?
    ) {
        val logger = viewModel.appEventsLogger
        FileLogger.d("SharedPayWallViewModel", Thread.currentThread().name)
        // Loading is shown on the main thread before the backend call starts.
        withContext(Dispatchers.Main) { viewModel.showLoading() }
        FileLogger.e("SharedPayWallViewModel", "Purchase confirmation start")
        // state must be a PromoItem: the unchecked cast throws ClassCastException for any other
        // PurchaseState.
        val purchaseItem = (state as PromoItem).item
        val amount = if (purchaseItem.productType == ProductType.MEMBER_SHIP) CoinProductType.MEMBERSHIP else CoinProductType.COIN
        val coinCount = purchaseItem.coinCount + purchaseItem.promotionCount
        val e = viewModel.purchaseConfirmation.confirmPurchase(PurchaseParam(amount, coinCount, orderId, transaction ?: ""))
        FileLogger.e("SharedPayWallViewModel", "Purchase confirmation finish $e")
        // Membership is refreshed for every result type, before the session hears anything.
        if (amount == CoinProductType.MEMBERSHIP) {
            withContext(Dispatchers.Main) { viewModel.refreshMembership() }
        }
        val session = viewModel.paywallSession
        // Only a success notifies the session, and only when one exists; failures leave it
        // untouched.
        if (session != null) {
            when (e) {
                is PurchaseSuccess -> withContext(Dispatchers.Main) { session.onPurchaseCompleted(state) }
                is PurchaseFailure, is NetworkFailure -> Unit
            }
        }

        val promo = state as PromoItem
        val block = viewModel.paywallSession?.action
        val title = promo.title
        val content = title?.let { first -> promo.subtitle?.let { EpisodeContent(first, it) } }
        // This event uses the orderId parameter and the session's action, which is null when there
        // is no session.
        purchaseToken?.let { AnalyticsTracker.track(Purchase(orderId, it, block, content)) }
        val userId = viewModel.userId ?: ""
        val item = promo.item
        val sku = item.productCode ?: ""
        val subtitle = promo.subtitle ?: ""
        val episodeTitle = promo.title ?: ""
        val channel = SdkConfig.instance.channel
        val assetType = if (amount == CoinProductType.COIN) "coin" else item.packageType ?: ""
        // Unlike confirmPromo, null codes become empty entries and the default ", " separator is
        // used.
        val productIds = viewModel.uiState.value.products.joinToString(transform = { it.productCode ?: "" })
        // A session opened with APP_OPEN reports "appopen"; any other action, or no session,
        // reports "coin store".
        val entryPoint = if (viewModel.paywallSession?.action == Action.APP_OPEN) "appopen" else "coin store"
        // Reached for every confirmation result, since nothing above returns early.
        AnalyticsTracker.track(
            SuccessfulPaid(
                userId,
                transaction ?: "",
                assetType,
                sku,
                subtitle,
                episodeTitle,
                channel,
                "homepage",
                productIds,
                entryPoint,
                ""
            )
        )
        // These events take orderId from promo.transaction, not from the orderId parameter.
        logger.logEvent(
            "Purchase",
            bundleOf(
                "ContentID" to promo.item.storeProduct?.title,
                "Currency" to promo.item.storeProduct?.price?.currencyCode,
                "valueToSum" to promo.item.storeProduct?.price?.formatted,
                "TransactionID" to promo.transaction.orderId
            )
        )
        val eventName = if (amount == CoinProductType.MEMBERSHIP) "Subscribe" else "Spent Credit"
        logger.logEvent(
            eventName,
            bundleOf(
                "ContentID" to promo.item.storeProduct?.title,
                "Currency" to promo.item.storeProduct?.price?.currencyCode,
                "valueToSum" to promo.item.storeProduct?.price?.formatted,
                "event_id" to promo.transaction.orderId
            )
        )
        // purchaseFlow receives the result whatever its type, after all tracking has been issued.
        withContext(Dispatchers.Main) { viewModel.purchaseFlow(e) }
    }
}
