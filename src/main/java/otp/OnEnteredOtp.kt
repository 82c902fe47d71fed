/*
 * Event holding the code text the user entered, as an OtpEvent.
 */
package otp

data class OnEnteredOtp(val otp: String) : OtpEvent
