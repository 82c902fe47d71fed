/*
 * Builds the login screen's text from a key-to-string map. Each missing key falls back to a
 * built-in English default.
 */
package app.login

/**
 * The private primary constructor means a caller can only build instances through the map
 * constructor below.
 */
data class LoginLocalization private constructor(
    val title: String,
    val googleLogin: String,
    val tiktokLogin: String,
    val agreementText: String,
    val termsOfUseText: String,
    val policyText: String,
    val termsOfUseUrl: String,
    val policyUrl: String,

    val welcomeTitle: String,
    val welcomeDesc: String,
    val otherOptions: String,
    val eMailLogin: String,

    val welcomeMidText: String,
    val w2aTitleText: String,
) {
    /**
     * The arguments fill the primary parameters by position. Both title and welcomeTitle read
     * SHORTEN_LOGIN_WELCOME_TEXT, so they match whenever that key is present. With an empty map
     * they differ: title is "Welcome" and welcomeTitle is "Login". welcomeMidText uses its own key
     * but shares the "Welcome" fallback.
     */
    constructor(staticKeys: Map<String, String>) : this(
        staticKeys["SHORTEN_LOGIN_WELCOME_TEXT"] ?: "Welcome",
        staticKeys["SHORTEN_LOGIN_GOOGLE_BUTTON_TEXT"] ?:  "Login with Google",
        staticKeys["SHORTEN_LOGIN_TIKTOK_BUTTON_TEXT"] ?: "Login with Tiktok",
        staticKeys["SHORTEN_LOGIN_AGREEMENTS_TEXT"] ?: "Agreements",
        staticKeys["SHORTEN_LOGIN_TERMS_OF_USE"] ?: "Terms of use",
        staticKeys["SHORTEN_LOGIN_PRIVACY_POLICY"] ?: "Policy",
        staticKeys["SHORTEN_LOGIN_AND_TERMS_OF_USE_URL"] ?: "",
        staticKeys["SHORTEN_LOGIN_AND_PRIVACY_POLICY_URL"] ?: "",

        staticKeys["SHORTEN_LOGIN_WELCOME_TEXT"] ?: "Login",
        staticKeys["SHORTEN_LOGIN_WELCOME_DESC"] ?: "Create account or log in with options below",
        staticKeys["SHORTEN_LOGIN_OTHER_OPTIONS_BUTTON_TEXT"] ?: "Other Options",
        staticKeys["SHORTEN_LOGIN_EMAIL_BUTTON_TEXT"] ?: "Login via  e-mail",

        staticKeys["SHORTEN_LOGIN_WELCOME_MID_TEXT"] ?: "Welcome",
        staticKeys["SHORTEN_W2A_TITLE_TEXT"] ?: "Sign Up or Login",
    )
}
