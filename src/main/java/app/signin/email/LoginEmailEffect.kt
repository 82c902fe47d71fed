package app.signin.email

/**
 * One-time effects of the e-mail entry screen: NavigateToOtp, or LoginSuccess when the server
 * logs the user in without a code.
 */
sealed interface LoginEmailEffect
