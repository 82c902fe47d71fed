/*
 * Gson request body naming a provider and its social token, with platform defaulting to "Android".
 */
package data.model.request

import com.google.gson.annotations.SerializedName

data class SocialLoginRequest(
    @SerializedName("platform") val platform: String = "Android",
    @SerializedName("provider") val provider: String,
    @SerializedName("social_token") val socialToken: String
)
