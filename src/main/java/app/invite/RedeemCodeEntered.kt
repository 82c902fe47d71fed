/*
 * An InviteEvent that carries one code string and, as a data class, compares by that value.
 */
package app.invite

data class RedeemCodeEntered(val code: String) : InviteEvent
