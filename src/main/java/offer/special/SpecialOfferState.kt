/*
 * Holds what the special offer screen shows: its texts, countdown parts, offered product, previous
 * price and loading flag.
 */
package offer.special

import app.paywall.ProductUIModel

data class SpecialOfferState(
    val localization: SpecialOfferLocalization,
    val day: String?,
    val hour: String?,
    val minute: String?,
    val second: String?,
    val offerProduct: ProductUIModel?,
    val priceBeforeOffer: String?,
    val loading: Boolean = false,
)
