/*
 * Holds the paywall, store, landing, profile and special-offer UI texts that are looked up from a
 * map of static keys. Each named field reads one key once, when the object is built, and falls
 * back to an English default when the key is absent. The indexer hands back the raw map value for
 * any other key. Equality, hashing and the text form are built from the resolved field values, not
 * from the map itself.
 */
package app.paywall

/**
 * Kotlin classes are final by default, so no subclass can add fields that equals, hashCode or
 * toString would then ignore. The constructor map is the only input. Every field below is derived
 * from it.
 */
class PayWallLocalization(
    private val staticKeys: Map<String, String>
) {
    /** The static key's text, for keys without a field here. */
    operator fun get(key: String): String? = staticKeys[key]

    /**
     * A field's initializer runs once, at construction, while the indexer reads staticKeys on each
     * call. If the map instance changes afterwards, the two can disagree. Values are non-null
     * Strings, so the Elvis default applies only when the key is absent. A present key always
     * wins, whatever its text. This field and landingEpisodeBalance read the same key with the
     * same default, so they always hold equal values.
     */
    val thisEpisode = staticKeys["SHORTEN_LANDING_EPISODE_BALANCE_TEXT"] ?: "This Episode:"

    /**
     * Shares its key and its default with landingBalance, so the two fields are always equal.
     */
    val balance = staticKeys["SHORTEN_LANDING_BALANCE_TEXT"] ?: "Balance:"

    /**
     * Reads the same key as landingStoreButton but with a different default. When the key is
     * present, both hold the map text. When it is missing, this one gets "Coin Store >" and
     * landingStoreButton gets "Coin Store".
     */
    val coinStoreTypeA = staticKeys["SHORTEN_LANDING_STORE_BUTTON"] ?: "Coin Store >"

    /**
     * Reads the same key as profileStoreMenu with a different default. A missing key yields "Coin
     * Store >" here and "Store" there.
     */
    val coinStoreTypeB = staticKeys["SHORTEN_PROFILE_STORE_MENU"] ?: "Coin Store >"

    val popularText = staticKeys["SHORTEN_PAYWALL_POPULAR_BADGE_TEXT"] ?: "Popular"

    val bestDealText = staticKeys["SHORTEN_PAYWALL_BEST_DEAL_BADGE_TEXT"] ?: "BEST DEAL"

    /**
     * Each product field pairs one key with one fallback. A map that supplies only some keys gives
     * a mix of map text and English defaults in the same object.
     */
    val productWeeklyTitle = staticKeys["PRODUCT_WEEKLY_TITLE"] ?: "Weekly Membership"

    val productWeeklyPeriod = staticKeys["PRODUCT_WEEKLY_PERIOD_TEXT"] ?: "week"

    val productWeeklyDescription = staticKeys["PRODUCT_WEEKLY_DESCRIPTION"] ?: "Unlimited access to all series for 1 week."

    val productYearlyTitle = staticKeys["PRODUCT_YEARLY_TITLE"] ?: "Yearly Membership"

    val productYearlyPeriod = staticKeys["PRODUCT_YEARLY_PERIOD_TEXT"] ?: "week"

    val productYearlyDescription = staticKeys["PRODUCT_YEARLY_DESCRIPTION"] ?: "Unlimited access to all series for 1 year."

    /**
     * Same key as coinStoreTypeA. See that field for how their defaults differ.
     */
    val landingStoreButton = staticKeys["SHORTEN_LANDING_STORE_BUTTON"] ?: "Coin Store"

    val landingTermsOfUse = staticKeys["SHORTEN_LANDING_TERMS_OF_USE"] ?: "Terms of Use"

    val landingRestore = staticKeys["SHORTEN_LANDING_RESTORE_BUTTON"] ?: "Restore"

    val landingPrivacyPolicy = staticKeys["SHORTEN_LANDING_PRIVACY_POLICY"] ?: "Privacy Policy"

    /**
     * Duplicates balance: same key, same default.
     */
    val landingBalance = staticKeys["SHORTEN_LANDING_BALANCE_TEXT"] ?: "Balance:"

    val landingEpisodeBalance = staticKeys["SHORTEN_LANDING_EPISODE_BALANCE_TEXT"] ?: "This Episode:"

    /**
     * The {count} token stays literal text here. Nothing in this class fills it in, whether the
     * value comes from the map or from the default.
     */
    val coinTitle = staticKeys["COIN_TITLE"] ?: "{count} Coin"

    val coinBonus = staticKeys["COIN_BONUS_TEXT"] ?: "{count} Bonus"

    /**
     * Shares its default, including the literal {x} token, with coin2Description, though the two
     * read different keys.
     */
    val coin1Description = staticKeys["COIN_1_DESCRIPTION"] ?: "You can watch {x} episode(s)"

    /**
     * The percentage is fixed text in the default, not a computed value. The same holds for
     * specialOfferSaving.
     */
    val coinSaving = staticKeys["SHORTEN_SUBSCRIPTION_SAVING_TEXT"] ?: "30% Off"

    val coin2Description = staticKeys["COIN_2_DESCRIPTION"] ?: "You can watch {x} episode(s)"

    val landingAdsTitle = staticKeys["SHORTEN_LANDING_ADS_TITLE"] ?: "Watch Ads"

    val landingAdsDescription = staticKeys["SHORTEN_LANDING_ADS_DESCRIPTION"] ?: "Watch ADs to Unlock for free"

    val landingAdsUnlockButton = staticKeys["SHORTEN_LANDING_ADS_UNLOCK_BUTTON"] ?: "Unlock"

    val landingLockedEpisodeButton = staticKeys["SHORTEN_LANDING_LOCKED_EPISODE_BUTTON"] ?: "Unlock episodes"

    /**
     * Same default as bannerLandingAdsButton but a different key, so the two differ only when the
     * map supplies one of the keys.
     */
    val landingLockedAdsButton = staticKeys["SHORTEN_LANDING_LOCKED_ADS_BUTTON"] ?: "Watch an ad to unlock"

    val bannerLandingAdsButton = staticKeys["SHORTEN_BANNER_LANDING_ADS_BUTTON"] ?: "Watch an ad to unlock"

    val profileGetBuyButton = staticKeys["SHORTEN_PROFILE_GET_BUY_BUTTON"] ?: "Buy Coin"

    /**
     * See coinStoreTypeB, which reads this key with a different default.
     */
    val profileStoreMenu = staticKeys["SHORTEN_PROFILE_STORE_MENU"] ?: "Store"

    /**
     * The default is only the placeholder token, so with the key missing the field holds "{count}"
     * unchanged.
     */
    val userBalance = staticKeys["SHORTEN_USER_BALANCE"] ?: "{count}"

    val userBalanceTitle = staticKeys["SHORTEN_USER_BALANCE_TITLE"] ?: "My Wallet"

    val storeMembership = staticKeys["SHORTEN_STORE_MEMBERSHIP_TEXT"] ?: "Unlimited Membership"

    val storeToken = staticKeys["SHORTEN_STORE_TOKEN_TEXT"] ?: "Load Tokens"

    val storeRechargedAgreement = staticKeys["SHORTEN_STORE_RECHARGED_AGREEMENT_TEXT"] ?: "Agree to Recharge Agreement"

    val specialOfferTitle = staticKeys["SHORTEN_SPECIAL_OFFER_TITLE"] ?: "Special Offer"

    val specialOfferSaving = staticKeys["SHORTEN_SPECIAL_OFFER_SAVING_TEXT"] ?: "50% OFF"

    val specialOfferYearlyMembership = staticKeys["SHORTEN_SPECIAL_OFFER_YEARLY_MEMBERSHIP"] ?: "Yearly Membership"

    val specialOfferSubtitle = staticKeys["SHORTEN_SPECIAL_OFFER_SUBTITLE"] ?: "We have a special offer for you!"

    val specialOfferDescription = staticKeys["SHORTEN_SPECIAL_OFFER_DESCRIPTION"] ?: "Don't miss the opportunity to watch unlimited series per year with 50% discount!"

    val specialOfferExp = staticKeys["SHORTEN_SPECIAL_OFFER_EXP"] ?: "Valid for a limited time only!"

    val specialOfferInstead = staticKeys["SHORTEN_SPECIAL_OFFER_INSTEAD_TEXT"] ?: "instead"

    val specialOfferLower = staticKeys["SHORTEN_SPECIAL_OFFER_LOWER_TEXT"] ?: "Why wait? Skip free trial and enjoy 50% discount"

    val specialOfferButton = staticKeys["SHORTEN_SPECIAL_OFFER_BUTTON"] ?: "Accept the Offer"

    val specialOfferSubDesc = staticKeys["SHORTEN_SPECIAL_OFFER_SUB_DESC"] ?: "You will miss this offer when you close the screen!"

    val languageSaveButton = staticKeys["SHORTEN_LANGUAGE_SAVE_BUTTON"] ?: "Save"

    /**
     * Both URL fields stay non-null when their key is missing. To tell a missing key apart, use
     * the indexer, which returns null for it.
     */
    val privacyPolicyUrl = staticKeys["SHORTEN_LANDING_AND_PRIVACY_POLICY_URL"] ?: ""

    val termsOfUseUrl = staticKeys["SHORTEN_LANDING_AND_TERMS_OF_USE_URL"] ?: ""

    /**
     * Two instances are equal when all resolved field values match, even if their maps differ. For
     * example, maps that differ only in a key with no field here give equal objects whose indexer
     * results differ. The same holds for a map that sets a key to exactly its default text versus
     * one that leaves it out.
     */
    override fun equals(other: Any?): Boolean {
        // Identity shortcut: the same instance is equal without comparing the fields.
        if (this === other) return true
        // Because the class is final, this check admits only instances of this exact type. Null
        // also fails here.
        if (other !is PayWallLocalization) return false
        // Returns at the first mismatch. The order of the checks changes only how soon that
        // happens, not the outcome.
        if (thisEpisode != other.thisEpisode) return false
        if (balance != other.balance) return false
        if (coinStoreTypeA != other.coinStoreTypeA) return false
        if (coinStoreTypeB != other.coinStoreTypeB) return false
        if (productWeeklyTitle != other.productWeeklyTitle) return false
        if (productWeeklyPeriod != other.productWeeklyPeriod) return false
        if (productWeeklyDescription != other.productWeeklyDescription) return false
        if (productYearlyTitle != other.productYearlyTitle) return false
        if (productYearlyPeriod != other.productYearlyPeriod) return false
        if (productYearlyDescription != other.productYearlyDescription) return false
        if (landingStoreButton != other.landingStoreButton) return false
        if (landingTermsOfUse != other.landingTermsOfUse) return false
        if (landingRestore != other.landingRestore) return false
        if (landingPrivacyPolicy != other.landingPrivacyPolicy) return false
        if (landingBalance != other.landingBalance) return false
        if (landingEpisodeBalance != other.landingEpisodeBalance) return false
        if (coinTitle != other.coinTitle) return false
        if (coinBonus != other.coinBonus) return false
        if (coin1Description != other.coin1Description) return false
        if (coinSaving != other.coinSaving) return false
        if (popularText != other.popularText) return false
        if (bestDealText != other.bestDealText) return false
        if (coin2Description != other.coin2Description) return false
        if (landingAdsTitle != other.landingAdsTitle) return false
        if (landingAdsDescription != other.landingAdsDescription) return false
        if (landingAdsUnlockButton != other.landingAdsUnlockButton) return false
        if (landingLockedEpisodeButton != other.landingLockedEpisodeButton) return false
        if (landingLockedAdsButton != other.landingLockedAdsButton) return false
        if (bannerLandingAdsButton != other.bannerLandingAdsButton) return false
        if (profileGetBuyButton != other.profileGetBuyButton) return false
        if (profileStoreMenu != other.profileStoreMenu) return false
        if (userBalance != other.userBalance) return false
        if (userBalanceTitle != other.userBalanceTitle) return false
        if (storeMembership != other.storeMembership) return false
        if (storeToken != other.storeToken) return false
        if (storeRechargedAgreement != other.storeRechargedAgreement) return false
        if (specialOfferTitle != other.specialOfferTitle) return false
        if (specialOfferSaving != other.specialOfferSaving) return false
        if (specialOfferYearlyMembership != other.specialOfferYearlyMembership) return false
        if (specialOfferSubtitle != other.specialOfferSubtitle) return false
        if (specialOfferDescription != other.specialOfferDescription) return false
        if (specialOfferExp != other.specialOfferExp) return false
        if (specialOfferInstead != other.specialOfferInstead) return false
        if (specialOfferLower != other.specialOfferLower) return false
        if (specialOfferButton != other.specialOfferButton) return false
        if (specialOfferSubDesc != other.specialOfferSubDesc) return false
        if (languageSaveButton != other.languageSaveButton) return false
        if (privacyPolicyUrl != other.privacyPolicyUrl) return false
        // All fields are checked before this point, with the last ones being the two URL fields.
        if (termsOfUseUrl != other.termsOfUseUrl) return false
        return true
    }

    /**
     * Combines the same fields that equals compares, in the same order, so equal objects always
     * get equal hashes. A field added to one method must be added to the other.
     */
    override fun hashCode(): Int {
        // All fields are non-null Strings, so no null guard is needed. With only the first two
        // fields, the result would be 31 * h(thisEpisode) + h(balance). Each later step multiplies
        // by 31 again, so the position of a field matters. Swapping the values of two fields
        // usually changes the hash.
        var result = thisEpisode.hashCode()
        result = 31 * result + balance.hashCode()
        result = 31 * result + coinStoreTypeA.hashCode()
        result = 31 * result + coinStoreTypeB.hashCode()
        result = 31 * result + productWeeklyTitle.hashCode()
        result = 31 * result + productWeeklyPeriod.hashCode()
        result = 31 * result + productWeeklyDescription.hashCode()
        result = 31 * result + productYearlyTitle.hashCode()
        result = 31 * result + productYearlyPeriod.hashCode()
        result = 31 * result + productYearlyDescription.hashCode()
        result = 31 * result + landingStoreButton.hashCode()
        result = 31 * result + landingTermsOfUse.hashCode()
        result = 31 * result + landingRestore.hashCode()
        result = 31 * result + landingPrivacyPolicy.hashCode()
        result = 31 * result + landingBalance.hashCode()
        result = 31 * result + landingEpisodeBalance.hashCode()
        result = 31 * result + coinTitle.hashCode()
        result = 31 * result + coinBonus.hashCode()
        result = 31 * result + coin1Description.hashCode()
        result = 31 * result + coinSaving.hashCode()
        result = 31 * result + popularText.hashCode()
        result = 31 * result + bestDealText.hashCode()
        result = 31 * result + coin2Description.hashCode()
        result = 31 * result + landingAdsTitle.hashCode()
        result = 31 * result + landingAdsDescription.hashCode()
        result = 31 * result + landingAdsUnlockButton.hashCode()
        result = 31 * result + landingLockedEpisodeButton.hashCode()
        result = 31 * result + landingLockedAdsButton.hashCode()
        result = 31 * result + bannerLandingAdsButton.hashCode()
        result = 31 * result + profileGetBuyButton.hashCode()
        result = 31 * result + profileStoreMenu.hashCode()
        result = 31 * result + userBalance.hashCode()
        result = 31 * result + userBalanceTitle.hashCode()
        result = 31 * result + storeMembership.hashCode()
        result = 31 * result + storeToken.hashCode()
        result = 31 * result + storeRechargedAgreement.hashCode()
        result = 31 * result + specialOfferTitle.hashCode()
        result = 31 * result + specialOfferSaving.hashCode()
        result = 31 * result + specialOfferYearlyMembership.hashCode()
        result = 31 * result + specialOfferSubtitle.hashCode()
        result = 31 * result + specialOfferDescription.hashCode()
        result = 31 * result + specialOfferExp.hashCode()
        result = 31 * result + specialOfferInstead.hashCode()
        result = 31 * result + specialOfferLower.hashCode()
        result = 31 * result + specialOfferButton.hashCode()
        result = 31 * result + specialOfferSubDesc.hashCode()
        result = 31 * result + languageSaveButton.hashCode()
        result = 31 * result + privacyPolicyUrl.hashCode()
        // Int arithmetic wraps silently on overflow, which is expected in this pattern and does
        // not break the equals contract.
        result = 31 * result + termsOfUseUrl.hashCode()
        return result
    }

    /**
     * Lists the resolved field values in the same order as equals. The staticKeys map is not
     * printed, so keys reachable only through the indexer never appear. The URL fields appear even
     * when they are empty.
     */
    override fun toString(): String =
        "PayWallLocalization(thisEpisode=$thisEpisode, balance=$balance, coinStoreTypeA=$coinStoreTypeA" +
            ", coinStoreTypeB=$coinStoreTypeB, productWeeklyTitle=$productWeeklyTitle" +
            ", productWeeklyPeriod=$productWeeklyPeriod, productWeeklyDescription=$productWeeklyDescription" +
            ", productYearlyTitle=$productYearlyTitle, productYearlyPeriod=$productYearlyPeriod" +
            ", productYearlyDescription=$productYearlyDescription, landingStoreButton=$landingStoreButton" +
            ", landingTermsOfUse=$landingTermsOfUse, landingRestore=$landingRestore" +
            ", landingPrivacyPolicy=$landingPrivacyPolicy, landingBalance=$landingBalance" +
            ", landingEpisodeBalance=$landingEpisodeBalance, coinTitle=$coinTitle, coinBonus=$coinBonus" +
            ", coin1Description=$coin1Description, coinSaving=$coinSaving, popularText=$popularText" +
            ", bestDealText=$bestDealText, coin2Description=$coin2Description, landingAdsTitle=$landingAdsTitle" +
            ", landingAdsDescription=$landingAdsDescription, landingAdsUnlockButton=$landingAdsUnlockButton" +
            ", landingLockedEpisodeButton=$landingLockedEpisodeButton, landingLockedAdsButton=$landingLockedAdsButton" +
            ", bannerLandingAdsButton=$bannerLandingAdsButton, profileGetBuyButton=$profileGetBuyButton" +
            ", profileStoreMenu=$profileStoreMenu, userBalance=$userBalance, userBalanceTitle=$userBalanceTitle" +
            ", storeMembership=$storeMembership, storeToken=$storeToken" +
            ", storeRechargedAgreement=$storeRechargedAgreement, specialOfferTitle=$specialOfferTitle" +
            ", specialOfferSaving=$specialOfferSaving, specialOfferYearlyMembership=$specialOfferYearlyMembership" +
            ", specialOfferSubtitle=$specialOfferSubtitle, specialOfferDescription=$specialOfferDescription" +
            ", specialOfferExp=$specialOfferExp, specialOfferInstead=$specialOfferInstead" +
            ", specialOfferLower=$specialOfferLower, specialOfferButton=$specialOfferButton" +
            ", specialOfferSubDesc=$specialOfferSubDesc, languageSaveButton=$languageSaveButton" +
            ", privacyPolicyUrl=$privacyPolicyUrl, termsOfUseUrl=$termsOfUseUrl)"
}
