/*
 * Request value holding one ProductUIModel, with data-class equality on that product.
 */
package app.paywall

data class OnCoinCardClicked(
    val product: ProductUIModel,
) : HomeProductRequest
