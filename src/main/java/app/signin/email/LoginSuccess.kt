package app.signin.email

/**
 * The e-mail request answered with a user, so no code is needed; payload is that user.
 */
data class LoginSuccess(val payload: Any?) : LoginEmailEffect
