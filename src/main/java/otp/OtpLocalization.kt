/*
 * Holds the texts for the login and verification-code screen, either passed in directly or built
 * from a key-to-text map. The map-based constructor reads one fixed key for each field. When a key
 * is missing, the field gets an English default instead, so every field is always a non-null
 * string.
 */
package otp

data class OtpLocalization(
    val welcomeTitle: String,
    val otpTitle: String,
    val otpSubTitle: String,
    val otpPlaceHolder: String,
    val otpSendAgain: String,
    val btnSendAgain: String,
    val btnLogin: String,
    val invalidMail: String,
    val activationCodeExpired: String,
    val invalidToken: String,
) {
    /**
     * For example, a map holding only SHORTEN_LOGIN_WELCOME_TEXT sets welcomeTitle from that
     * entry, and the other nine fields take their defaults; an empty map gives all defaults.
     */
    constructor(staticKeys: HashMap<String, String>) : this(
        welcomeTitle = staticKeys.get("SHORTEN_LOGIN_WELCOME_TEXT") ?: "Login",
        otpTitle = staticKeys.get("SHORTEN_LOGIN_OTP_CODE_TITLE")
            ?: "We have sent a verification code",
        otpSubTitle = staticKeys.get("SHORTEN_LOGIN_OTP_CODE_SUBTITLE")
            ?: "Please enter the code sent to your email address. Don’t forget to check your spam folder.",
        otpPlaceHolder = staticKeys.get("SHORTEN_LOGIN_OTP_CODE_PLACEHOLDER") ?: "Code",
        otpSendAgain = staticKeys.get("SHORTEN_LOGIN_OTP_CODE_SEND_AGAIN_TEXT")
            ?: "Didn't receive your verification code?",
        btnSendAgain = staticKeys.get("SHORTEN_LOGIN_OTP_CODE_SEND_AGAIN_BUTTON_TEXT")
            ?: "Send Again",
        btnLogin = staticKeys.get("SHORTEN_LOGIN_OTP_CODE_LOGIN_BUTTON_TEXT") ?: "Login",
        invalidMail = staticKeys.get("SHORTEN_EMAIL_INVALID_EMAIL") ?: "Invalid E-mail",
        activationCodeExpired = staticKeys.get("SHORTEN_EMAIL_ACTIVATION_TOKEN_EXPIRED") ?: "Activation Code Expired",
        invalidToken = staticKeys.get("SHORTEN_EMAIL_INVALID_TOKEN") ?: "Invalid Token",
    )
}
