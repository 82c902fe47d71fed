/*
 * Gson request body for a product id, with type defaulting to "open" and platform defaulting to
 * "Android".
 */
package data.model.request

import com.google.gson.annotations.SerializedName

data class ReferralsRequest(
    @SerializedName("product_id") val productId: String,
    @SerializedName("type") val type: String = "open",
    @SerializedName("platform") val platform: String = "Android"
)
