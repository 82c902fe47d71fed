/*
 * Pairs a device id with an API token, both declared non-null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class SocialLogoutResponse(
    @SerializedName("device_id") var deviceId: String,
    @SerializedName("api_token") var apiToken: String,
)
