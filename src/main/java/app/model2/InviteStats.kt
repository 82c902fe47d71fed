/*
 * Invite summary: a possibly null code, the invited count and a used flag.
 */
package app.model2

data class InviteStats(
    val invitationCode: String?,
    val invitedCount: Int,
    val isUsed: Boolean
)
