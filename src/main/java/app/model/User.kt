/*
 * An account record parsed from JSON, holding the apiToken plus optional profile fields; the
 * guestName and autoPlay defaults apply only when it is built directly in Kotlin.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("api_token")
    val apiToken: String,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("guest_name")
    val guestName: String = "",
    @SerializedName("identifier")
    val identifier: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("username")
    val username: String?,
    @SerializedName("uuid")
    val uuid: String?,
    @SerializedName("resend_time")
    val resendTime: Int?,
    @SerializedName("auto_play")
    val autoPlay: AutoPlay? = null
){
    /**
     * Replaces the generated toString: autoPlay is always printed as null whatever it holds, and a
     * fixed secret=null entry is appended.
     */
    override fun toString(): String {
        return "User(apiToken=$apiToken, avatar=$avatar, email=$email, guestName=$guestName, identifier=$identifier, name=$name, username=$username, uuid=$uuid, resendTime=$resendTime, autoPlay=null, secret=null)"
    }
}
