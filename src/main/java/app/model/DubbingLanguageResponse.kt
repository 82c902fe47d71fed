package app.model

import com.google.gson.annotations.SerializedName

/**
 * The dubbing language the server stored for the user.
 */
data class DubbingLanguageResponse(
    @SerializedName("code") val code: String?
)
