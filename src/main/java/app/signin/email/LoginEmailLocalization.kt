/*
 * Holds the texts of the email login screen, built from a key-to-string map in which any missing
 * key falls back to a fixed English default.
 */
package app.signin.email

data class LoginEmailLocalization(
    val welcomeTitle: String,
    val emailTitle: String,
    val emailSubTitle: String,
    val emailPlaceHolder: String,
    val emailDesc: String,
    val btnContinue: String,
    val emailError: String
) {
    /**
     * Each field is looked up under its own key, and an absent key yields the English default. An
     * empty map therefore gives every default.
     */
    constructor(staticKeys: Map<String, String>) : this(
        welcomeTitle = staticKeys["SHORTEN_LOGIN_WELCOME_TEXT"] ?: "Login",
        emailTitle = staticKeys["SHORTEN_LOGIN_ENTER_EMAIL_TITLE"] ?: "Enter your email address.",
        emailSubTitle = staticKeys["SHORTEN_LOGIN_ENTER_EMAIL_SUBTITLE"] ?: "Get the latest news about short drama series!",
        emailPlaceHolder = staticKeys["SHORTEN_LOGIN_ENTER_EMAIL_PLACEHOLDER"] ?: "Email",
        emailDesc = staticKeys["SHORTEN_LOGIN_ENTER_EMAIL_DESC"] ?: "Please add a valid email address for security.",
        btnContinue = staticKeys["SHORTEN_LOGIN_ENTER_EMAIL_BUTTON_TEXT"] ?: "Continue",
        emailError = staticKeys["SHORTEN_EMAIL_INVALID_EMAIL"] ?: "Please enter a valid email address.",
    )
}
