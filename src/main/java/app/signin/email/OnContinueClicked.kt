/*
 * Event sent on the Continue tap, carrying the field's text at that moment.
 */
package app.signin.email

data class OnContinueClicked(val email: String) :
    LoginEmailEvent
