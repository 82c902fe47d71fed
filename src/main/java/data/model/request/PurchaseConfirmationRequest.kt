/*
 * Gson request body with a nullable order id and a nullable product id, and a platform that
 * defaults to lowercase "android".
 */
package data.model.request

import com.google.gson.annotations.SerializedName

data class PurchaseConfirmationRequest(
    @SerializedName("order_id")
    val orderId: String?,
    @SerializedName("product_id")
    val productId: String?,
    @SerializedName("platform")
    val platform: String = "android"
)
