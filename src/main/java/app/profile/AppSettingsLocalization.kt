package app.profile

/**
 * Texts of the app settings screen, from the static keys; a missing key gives the English
 * default.
 */
data class AppSettingsLocalization(
    val title: String,
    val notifications: String,
    val language: String,
    val deleteAccount: String,
    val managePayment: String,
) {
    constructor(staticKeys: Map<String, String>) : this(
        title = staticKeys["SHORTEN_PROFILE_APP_SETTINGS_MENU"] ?: "App Settings",
        notifications = staticKeys["SHORTEN_NOTIFICATION_ON_TITLE"] ?: "Notifications",
        language = staticKeys["SHORTEN_PROFILE_LANGUAGE_MENU"] ?: "Language",
        deleteAccount = staticKeys["SHORTEN_PROFILE_APP_SETTINGS_DELETE_ACCOUNT_MENU"] ?: "Delete Account",
        managePayment = staticKeys["SHORTEN_PROFILE_MANAGE_SUBSCRIPTION_MENU"] ?: "Manage Subscription",
    )
}
