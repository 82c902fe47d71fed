/*
 * Gson body for social logout with device id and secret; platform defaults to "Android".
 */
package data.model.request

import com.google.gson.annotations.SerializedName

data class SocialLogoutRequest(
    @SerializedName("platform") private val platform: String = "Android",
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("secret") val secret: String
)
