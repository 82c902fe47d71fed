/*
 * Gson model of the store catalogue: product entries, consumable ids as plain strings, and
 * GoogleProduct entries keyed by string.
 */
package app.paywall3

import com.google.gson.annotations.SerializedName

data class GoogleStoreProducts(
    @SerializedName("products") val products: List<GoogleProduct>,
    @SerializedName("consumable") val consumable: List<String>,
    @SerializedName("packages") val packages: Map<String, GoogleProduct>
)
