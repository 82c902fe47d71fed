/*
 * Holds account fields from a social login response, matched by the annotated keys. Every field is
 * a nullable var defaulting to null, so any key missing from the JSON leaves that field null, and
 * the object can be built empty and filled in later. Serializable lets it be passed whole.
 */
package app.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Social (
    @SerializedName("api_token")
    var apiToken: String? = null,
    @SerializedName("uuid")
    var uuid: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("username")
    var username: String? = null,
    @SerializedName("avatar")
    var avatar: String? = null,
    @SerializedName("identifier")
    var identifier: String? = null,
    @SerializedName("guest_name")
    var guestName: String? = null
): Serializable
