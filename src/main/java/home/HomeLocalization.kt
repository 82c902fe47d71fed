/*
 * Holds the home screen texts. The secondary constructor fills them from a key-to-text map: some
 * missing keys become an empty string through orEmpty, others fall back to a fixed text through
 * the elvis operator. internetError, reservedNotify and the check-in texts are not passed, so they
 * keep their defaults. As a data class, two instances are equal when every text matches.
 */
package home

data class HomeLocalization(
    val ymlTitle: String,
    val internetError: String = "SHORTEN_DETAIL_CONNECTION_ERROR_TEXT",
    val comingSoonSheetTitle: String,
    val remindButtonText: String,
    val reservedButtonText: String,
    val shareButtonText: String,
    val reservedNotify: String = "SHORTEN_COMING_SOON_RESERVED_NOTIFY",
    val shareLink: String,
    val continueWatchingText: String,
    val viewAll: String,
    val editorPicksTitle: String,
    val listedText: String,
    val searchedText: String,
    val watchedText: String,
    val textExclusiveBadge: String,
    val textDubbedBadge: String,
    val textNewBadge: String,
    val textSeasonBadge: String,
    // Texts of the home check-in card, which this version never shows; no key names them.
    val dailyCheckInTitle: String = "",
    val dailyCheckInDescription: String = "",
    val dailyCheckInButton: String = "",
    val dailyCheckInClaimed: String = "",
) {
    /**
     * Only a missing key triggers a fallback: a map without SHORTEN_VIEW_ALL_BUTTON_TEXT gives
     * viewAll "View All" and one without SHORTEN_CATEGORY_3_NAME gives ymlTitle "", but a key
     * present with an empty value keeps that empty text, since ?: replaces only null.
     */
    constructor(staticKeys: Map<String, String>) : this(
        ymlTitle = staticKeys["SHORTEN_CATEGORY_3_NAME"].orEmpty(),
        comingSoonSheetTitle = staticKeys["SHORTEN_CATEGORY_4_NAME"].orEmpty(),
        remindButtonText = staticKeys["SHORTEN_COMING_SOON_REMINDER_BUTTON_TEXT"].orEmpty(),
        reservedButtonText = staticKeys["SHORTEN_COMING_SOON_RESERVED_BUTTON_TEXT"].orEmpty(),
        shareButtonText = staticKeys["SHORTEN_PLAYER_SHARE_BUTTON"].orEmpty(),
        shareLink = staticKeys["SHORTEN_INVITE_FRIEND_SHARE_URL_IOS"] ?: "Share link",
        continueWatchingText = staticKeys["SHORTEN_CONTINUE_WATCHING_STICKY_TEXT"]
            ?: "Continue watching",
        viewAll = staticKeys["SHORTEN_VIEW_ALL_BUTTON_TEXT"] ?: "View All",
        editorPicksTitle = staticKeys["SHORTEN_CATEGORY_10_NAME"] ?: "Editor's Picks 🤩 ",
        listedText = staticKeys["SHORTEN_CATEGORY_6_NAME"].orEmpty(),
        searchedText = staticKeys["SHORTEN_CATEGORY_7_NAME"].orEmpty(),
        watchedText = staticKeys["SHORTEN_CATEGORY_8_NAME"].orEmpty(),
        textExclusiveBadge = staticKeys["SHORTEN_HOME_EXCLUSIVE_BADGE"] ?: "EXCLUSIVE",
        textDubbedBadge = staticKeys["SHORTEN_HOME_DUBBED_BADGE"] ?: "DUBBED",
        textNewBadge = staticKeys["SHORTEN_HOME_NEW_BADGE"] ?: "NEW",
        textSeasonBadge = staticKeys["SHORTEN_NEW_SEASON_BADGE_TEXT"] ?: "SEASON",
    )
}
