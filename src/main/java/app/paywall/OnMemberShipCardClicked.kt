/*
 * Request value wrapping a single ProductUIModel, with data-class equality and copy.
 */
package app.paywall

data class OnMemberShipCardClicked(
    val product: ProductUIModel,
) : HomeProductRequest
