/*
 * Pairs a store product id with a base plan id, read by Gson.
 */
package app.paywall3

import com.google.gson.annotations.SerializedName

data class GoogleProduct(
    @SerializedName("product_id") val productId: String,
    @SerializedName("base_plan_id") val basePlanId: String
)
