/*
 * Immutable snapshot of everything the OTP screen renders.
 */
package otp

internal data class OtpState(
    val localization: OtpLocalization,
    val otp: String,
    val inputError: Boolean,
    val errorMessage: String?,
    val showProgress: Boolean
)
