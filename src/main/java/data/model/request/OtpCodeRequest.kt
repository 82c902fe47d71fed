package data.model.request

import com.google.gson.annotations.SerializedName

/**
 * Gson request body sending an email, an integer activation code, and a platform that defaults to
 * "Android".
 */
data class OtpCodeRequest(
    @SerializedName("email") val email: String,
    @SerializedName("activation_code") val activationCode: Int,
    @SerializedName("platform") val platform: String = "Android"
)
