/*
 * Event carrying an email and a code together as one OtpEvent.
 */
package otp

data class OnLoginClicked(val email: String, val code: String) : OtpEvent
