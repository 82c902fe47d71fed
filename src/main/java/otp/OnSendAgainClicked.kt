/*
 * Event carrying only an email address as an OtpEvent value.
 */
package otp

data class OnSendAgainClicked(val email: String) : OtpEvent
