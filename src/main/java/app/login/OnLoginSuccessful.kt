/*
 * Records which login method succeeded, as a data value internal to the module.
 */
package app.login

internal data class OnLoginSuccessful(
    val method : String,
)
