/*
 * Holds the six user-facing strings for the row; the secondary constructor reads each one from the
 * localization key map and falls back to a fixed English text when its key is missing.
 */
package newreleases

data class NewReleasesLocalization(
    val title: String,
    val viewAll: String,
    val textExclusiveBadge: String,
    val textDubbedBadge: String,
    val textNewBadge: String,
    val textSeasonBadge: String,
) {
    constructor(staticKeys: Map<String, String>) : this(
        title = staticKeys["SHORTEN_CATEGORY_1_NAME"] ?: "New Releases ⭐",
        viewAll = staticKeys["SHORTEN_VIEW_ALL_BUTTON_TEXT"] ?: "View All",
        textExclusiveBadge = staticKeys["SHORTEN_HOME_EXCLUSIVE_BADGE"] ?: "EXCLUSIVE",
        textDubbedBadge = staticKeys["SHORTEN_HOME_DUBBED_BADGE"] ?: "DUBBED",
        textNewBadge = staticKeys["SHORTEN_HOME_NEW_BADGE"] ?: "NEW",
        textSeasonBadge = staticKeys["SHORTEN_NEW_SEASON_BADGE_TEXT"] ?: "SEASON",
    )
}
