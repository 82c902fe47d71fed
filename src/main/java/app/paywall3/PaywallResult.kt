/*
 * Pairs a paywall config with its product UI models; toString labels it Result.
 */
package app.paywall3

import app.paywall.ProductUIModel

data class PaywallResult(
    val config: PayWallConfig,
    val productUIModels: ArrayList<ProductUIModel>
) {
    override fun toString(): String = "Result(config=$config, productUIModels=$productUIModels)"
}
