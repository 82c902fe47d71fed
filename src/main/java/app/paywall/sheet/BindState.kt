/*
 * Holds the bind page's texts, progress flag, both inputs and error flag.
 */
package app.paywall.sheet

data class BindState(
    val localization: BindLocalization,
    val showProgress: Boolean,
    val email: String,
    val inputError: Boolean,
    val phone: String
)
