package app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A subscription of the profile that expired or was cancelled.
 */
data class ExpiredSubscription(
    @SerializedName("product_id") val productId: String? = null,
    @SerializedName("expired_at") val expiredAt: String? = null
) : Serializable
