/*
 * Holds the text shown on the profile screen, built from a map of localized keys. Each key that is
 * missing falls back to a fixed English default.
 */
package app.profile2

/**
 * Every field is non-null, so screens can read them without checks.
 */
data class ProfileLocalization(
    val title: String,
    val txtFreemiumVisitor: String,
    val txtPremiumVisitor: String,
    val txtWallet: String,
    val txtBuy: String,
    val txtHelp: String,
    val txtFeedBack: String,
    val txtUserAgreement: String,
    val txtPrivacyPolicy: String,
    val txtManageSubscription: String,
    val txtUserAgreementUrl: String,
    val txtPrivacyPolicyUrl: String,
    val txtInvite: String,
    val txtLogin: String,
    val txtLogout: String,
    val txtAppSettings: String,
    val txtDownloads: String,
) {
    /**
     * The arguments are passed by name, so their order need not follow the declaration. The two
     * URL fields fall back to an empty string instead of display text.
     */
    constructor(staticKeys: Map<String, String>) : this(
        title = staticKeys["SHORTEN_MENU_PROFILE_TAB"] ?: "Profile",
        txtFreemiumVisitor = staticKeys["SHORTEN_PROFILE_VISITOR_LABEL"] ?: "Visitor",
        txtPremiumVisitor = staticKeys["SHORTEN_PROFILE_PREMIUM_VISITOR_LABEL"] ?: "Premium-Visitor",
        txtWallet = staticKeys["SHORTEN_USER_BALANCE_TITLE"] ?: "Wallet",
        txtBuy = staticKeys["SHORTEN_PROFILE_GET_BUY_BUTTON"] ?: "Buy",
        txtHelp = staticKeys["SHORTEN_PROFILE_HELP_MENU"] ?: "Help",
        txtFeedBack = staticKeys["SHORTEN_PROFILE_FEEDBACK_MENU"] ?: "Feedback",
        txtUserAgreement = staticKeys["SHORTEN_PROFILE_TERMS_OF_USE_MENU"] ?: "User Agreement",
        txtPrivacyPolicy = staticKeys["SHORTEN_PROFILE_PRIVACY_POLICY_MENU"] ?: "Privacy Policy",
        txtManageSubscription = staticKeys["SHORTEN_PROFILE_MANAGE_SUBSCRIPTION_MENU"] ?: "Manage Subscription",
        txtPrivacyPolicyUrl = staticKeys["SHORTEN_PROFILE_AND_PRIVACY_POLICY_MENU_URL"] ?: "",
        txtUserAgreementUrl = staticKeys["SHORTEN_PROFILE_AND_TERMS_OF_USE_MENU_URL"] ?: "",
        txtInvite = staticKeys["SHORTEN_PROFILE_INVITE_FRIEND_MENU"] ?: "Invite",
        txtLogin = staticKeys["SHORTEN_PROFILE_LOGIN_BUTTON_TEXT"] ?: "Login",
        txtLogout = staticKeys["SHORTEN_PROFILE_LOGOUT_BUTTON_TEXT"] ?: "Logout",
        txtAppSettings = staticKeys["SHORTEN_PROFILE_APP_SETTINGS_MENU"] ?: "App Settings",
        txtDownloads = staticKeys["SHORTEN_PROFILE_DOWNLOADS_MENU"] ?: "Downloads",
    )
}
