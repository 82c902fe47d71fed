/*
 * An InviteEvent that carries one text string and compares by that value.
 */
package app.invite

data class ShareInvite(
    val text: String
) : InviteEvent
