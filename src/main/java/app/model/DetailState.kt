package app.model

import com.google.gson.annotations.SerializedName

/**
 * The "meta" block of a response envelope: the status code and the server's message.
 */
data class DetailState(
    @SerializedName("code") val code: Int? = null,
    @SerializedName("message") val message: String? = null
)
