package request

import com.google.gson.annotations.SerializedName

/**
 * The app language to store for the user.
 */
data class SetLanguageRequest(
    @SerializedName("language") val language: String
)
