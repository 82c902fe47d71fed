/*
 * Maps an invite-stats response onto the InviteStats model, as a function object usable wherever a
 * mapper lambda fits.
 */
package app.billing

import app.model.InviteStatsResponse
import app.model2.InviteStats

internal object DtoMapper : (InviteStatsResponse?) -> InviteStats? {

    override fun invoke(response: InviteStatsResponse?): InviteStats? {
        // Null input maps to null.
        return response?.let {
            InviteStats(
                invitationCode = it.code,
                invitedCount = it.invitedCount,
                isUsed = it.isInvitationCodeUsed,
            )
        }
    }
}
