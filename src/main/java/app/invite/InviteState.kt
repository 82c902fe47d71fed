/*
 * Immutable snapshot the invite screen renders; any change needs a new instance, for example via
 * copy.
 */
package app.invite

data class InviteState(
    val localization: InviteLocalization,
    val inviteCode: String?,
    val invitedCount: Int,
    val redeemCode: String,
    val isRedeemCodeEnabled: Boolean?,
    val redeemCodeError: Boolean,
    val isUserPremium: Boolean = true,
    val loading: Boolean,
)
