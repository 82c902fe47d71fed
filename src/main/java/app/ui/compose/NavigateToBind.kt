/*
 * Action asking MainEffectHandler to open the email, phone or login bind flow for taskName.
 */
package app.ui.compose

data class NavigateToBind(val type: String, val taskName: String) : PageChangeAction
