package app.model

import com.google.gson.annotations.SerializedName

/**
 * The user's auto-play setting as the login response sends it.
 */
data class AutoPlay(
    @SerializedName("enabled") val enabled: Boolean = false
)
