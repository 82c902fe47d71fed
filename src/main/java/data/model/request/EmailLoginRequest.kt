package data.model.request

import com.google.gson.annotations.SerializedName

/**
 * Gson request body with an email and a platform that defaults to "Android".
 */
data class EmailLoginRequest(
    @SerializedName("platform") val platform: String = "Android",
    @SerializedName("email") val email: String
)
