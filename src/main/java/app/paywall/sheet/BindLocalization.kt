/*
 * Holds the user-facing texts for the email and phone binding forms. The secondary constructor
 * builds them from a map of static keys and uses an English default wherever a key is missing.
 */
package app.paywall.sheet

data class BindLocalization(
    val emailTitle: String,
    val phoneTitle: String,
    val emailDescription: String,
    val emailError: String,
    val phoneError: String,
    val phoneDescription: String,
    val emailHint: String,
    val phoneHint: String,
    val save: String,
    val internalError: String,
    val successfulNotificationText: String,
) {
    /**
     * Each lookup falls back on its own: an empty map gives emailTitle "Email" and phoneError
     * "Please enter a valid phone number.", while a map with only the email title key overrides
     * just that field. The save text comes from a single phone-number key for both forms.
     */
    constructor(
        staticKeys: Map<String, String>
    ) : this(
        emailTitle = staticKeys["SHORTEN_BONUS_BIND_EMAIL_TITLE"] ?: "Email",
        phoneTitle = staticKeys["SHORTEN_BONUS_BIND_PHONE_NUMBER_TITLE"] ?: "Phone Number",
        emailDescription = staticKeys["SHORTEN_BONUS_BIND_EMAIL_EXPLANATION"] ?: "Email",
        emailError = staticKeys["SHORTEN_BONUS_BIND_EMAIL_ERROR_TEXT"] ?: "Please enter a valid email address.",
        phoneError = staticKeys["SHORTEN_BONUS_BIND_PHONE_NUMBER_ERROR_TEXT"] ?: "Please enter a valid phone number.",
        phoneDescription = staticKeys["SHORTEN_BONUS_BIND_PHONE_NUMBER_EXPLANATION"] ?: "Phone Number",
        emailHint = staticKeys["SHORTEN_BONUS_BIND_EMAIL_EMAIL_LABEL"] ?: "Email",
        phoneHint = staticKeys["SHORTEN_BONUS_BIND_PHONE_NUMBER_LABEL"] ?: "Phone Number",
        save = staticKeys["SHORTEN_BONUS_BIND_PHONE_NUMBER_SAVE_BUTTON"] ?: "Save",
        internalError = "SHORTEN_DETAIL_CONNECTION_ERROR_TEXT",
        successfulNotificationText ="SHORTEN_BONUS_BIND_PHONE_NUMBER_SUCCESS_TEXT",

    )
}
