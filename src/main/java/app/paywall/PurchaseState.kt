package app.paywall

import com.revenuecat.purchases.models.StoreTransaction

/**
 * A store purchase waiting for the backend's confirmation.
 */
sealed interface PurchaseState

/**
 * The purchased [item] with its store [transaction] and where it was bought: the series and
 * episode shown ([title], [subtitle]) and the source the paywall was opened from.
 */
data class PromoItem(
    val title: String?,
    val subtitle: String?,
    val transaction: StoreTransaction,
    val item: ProductUIModel,
    val seriesName: String?,
    val episodeInfo: String?,
    val sourceName: String?,
) : PurchaseState {
    /** The purchase as the paywall reported it. */
    constructor(event: OnPurchaseCompleted) : this(
        event.seriesName, event.episodeNo, event.transaction, event.product,
        event.seriesName, event.episodeNo, event.category,
    )
}
