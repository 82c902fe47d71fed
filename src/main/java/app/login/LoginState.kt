/*
 * Immutable login UI state that holds localized data, including the agreement URLs, and whether
 * this is the first login.
 */
package app.login

data class LoginState(
    val localization: LoginLocalization,
    val isFirstLogin: Boolean
)
