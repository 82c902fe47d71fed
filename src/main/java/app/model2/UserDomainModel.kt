/*
 * Holds a user's profile and API token; only apiToken and guestName are non-null, and autoPlay is
 * mapped by Gson from the JSON key auto_play.
 */
package app.model2

import app.model.AutoPlay
import com.google.gson.annotations.SerializedName

data class UserDomainModel(
    val apiToken: String,
    val avatar: String?,
    val email: String?,
    val guestName: String,
    val identifier: String?,
    val name: String?,
    val username: String?,
    val uuid: String?,
    val secret: String? = null,
    val resendTime:Int?,
    @SerializedName("auto_play")
    private var autoPlay: AutoPlay? = null
)
