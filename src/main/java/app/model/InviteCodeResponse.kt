/*
 * Gson model for a response that carries a single non-null invitation code.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class InviteCodeResponse(
    @SerializedName("invitation_code") val invitationCode: String
)
