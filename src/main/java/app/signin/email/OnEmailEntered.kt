/*
 * Event carrying the whole current text of the email field after each edit.
 */
package app.signin.email

data class OnEmailEntered(val email: String): LoginEmailEvent
