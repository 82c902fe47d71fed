/*
 * Event linking an order id to a RevenueCat GoogleStoreProduct, with an optional Action and
 * optional EpisodeContent.
 */
package app.analytics.events

import com.revenuecat.purchases.models.GoogleStoreProduct
import dev.shorten.ui.paywal.Action

data class Purchase(
    val orderId: String,
    val googleProduct: GoogleStoreProduct,
    val action: Action?,
    val content: EpisodeContent?,
) : Event
