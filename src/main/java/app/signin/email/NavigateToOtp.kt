/*
 * Effect that makes the email screen call navigateToOtp with this email and resendTime.
 */
package app.signin.email

data class NavigateToOtp(
    val email: String,
    val resendTime: Int,
): LoginEmailEffect
