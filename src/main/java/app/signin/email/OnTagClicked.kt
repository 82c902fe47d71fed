/*
 * Event carrying the text of the chip that was tapped in the tag row.
 */
package app.signin.email

data class OnTagClicked(val tag: String) : LoginEmailEvent
