/*
 * The top-level paywall payload: flat lists of subscription and consumable product codes, plus the
 * paywall types holding full product details.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class BackendPaywall(
    @SerializedName("products_codes")
    val productsCodes: List<String>,
    @SerializedName("consumable_products_codes")
    val consumableProductsCodes: List<String>,
    @SerializedName("paywall_types")
    val paywallTypes: List<BackendPaywallType>
)
