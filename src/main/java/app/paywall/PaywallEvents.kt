package app.paywall

/** The privacy link was tapped: open the privacy policy. */
data object OnLoadRequested : HomeProductRequest

/** The terms link was tapped: open the terms of use. */
data object OnRefreshRequested : HomeProductRequest

/** The restore link was tapped: restore the store purchases. */
data object OnSyncRequested : HomeProductRequest

/** The sheet's close button was tapped. */
data object OnCloseRequested : HomeProductRequest

/** The sheet's pager timer has started. */
data object PagerTimerEffect : HomeProductRequest

/** The special offer was shown or hidden; the selection follows it. */
data class OnOfferVisibility(val visible: Boolean) : HomeProductRequest

/**
 * The product to select: the offer while it is shown, otherwise the membership marked as
 * selected. Null when there is none.
 */
internal fun selectedProduct(products: List<ProductUIModel>, offerVisible: Boolean): ProductUIModel? =
    if (offerVisible) products.firstOrNull { it.productType == ProductType.OFFER }
    else products.firstOrNull { it.productType == ProductType.MEMBER_SHIP && it.selected }
