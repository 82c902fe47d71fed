/*
 * Holds the store screen's texts and policy links, built from the static-key map with a fixed
 * default for each key that is missing or null.
 */
package app.paywall

public data class StoreLocalization(
    public val title: String,
    public val limitlessMembershipTitle: String,
    public val txtCoinTitle: String,
    public val txtPrivacyPolicy: String,
    public val txtPrivacyPolicyUrl: String,
    public val txtRestore: String,
    public val txtUserAgreement: String,
    public val txtUserAgreementUrl: String,
    public val txtBonusTitle: String,
) {
    /**
     * Each value is cast with as String?, so an absent key or a null value falls back to the
     * default, while a non-string value throws ClassCastException. Example: a map without
     * SHORTEN_STORE_TOKEN_TEXT gives txtCoinTitle "Buy Coin". The bonus default keeps {count} as
     * literal text.
     */
    public constructor(staticKeys: Map<String, Any?>) : this(
        title = staticKeys["SHORTEN_PROFILE_STORE_MENU"] as String? ?: "Store",
        limitlessMembershipTitle = staticKeys["SHORTEN_STORE_MEMBERSHIP_TEXT"] as String? ?: "Limitless Membership",
        txtCoinTitle = staticKeys["SHORTEN_STORE_TOKEN_TEXT"] as String? ?: "Buy Coin",
        txtUserAgreement = staticKeys["SHORTEN_LANDING_TERMS_OF_USE"] as String? ?: "User Agreement",
        txtUserAgreementUrl = staticKeys["SHORTEN_LANDING_AND_TERMS_OF_USE_URL"] as String? ?: "https://google.com",
        txtPrivacyPolicy = staticKeys["SHORTEN_LANDING_PRIVACY_POLICY"] as String? ?: "Privacy Policy",
        txtPrivacyPolicyUrl = staticKeys["SHORTEN_LANDING_AND_PRIVACY_POLICY_URL"] as String? ?: "https://google.com",
        txtRestore = staticKeys["SHORTEN_LANDING_RESTORE_BUTTON"] as String? ?: "Restore",
        txtBonusTitle = staticKeys["COIN_BONUS_TEXT"] as String? ?: "{count} Bonus",
    )
}
