package app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The social account a profile is linked to.
 */
data class SocialAccount(
    @SerializedName("provider") val provider: String? = null,
    @SerializedName("email") val email: String? = null
) : Serializable
