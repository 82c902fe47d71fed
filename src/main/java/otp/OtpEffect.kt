package otp

/**
 * One-time effects of the OTP screen, collected by OtpScaffold.
 */
sealed interface OtpEffect {
    /** A login with a pending player link opens the player on that series. */
    data class NavigatePlayMediaClicked(
        val linkTreeListName: String,
        val deepLink: String,
        val id: String,
        val title: String,
    ) : OtpEffect

    data object NavigateToMain : OtpEffect
}
