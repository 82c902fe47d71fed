/*
 * Gson model for invitation stats: the code, whether it has been used, and the JSON key
 * invitee_count mapped to invitedCount.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class InviteStatsResponse(
    @SerializedName("code") val code: String ,
    @SerializedName("is_invitation_code_used") val isInvitationCodeUsed: Boolean ,
    @SerializedName("invitee_count") val invitedCount: Int
)
