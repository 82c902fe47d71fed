/*
 * Carries the Google sign-in token as a LoginEvent inside this module.
 */
package app.login

internal data class GoogleLoginClicked(
    val token: String
) : LoginEvent
