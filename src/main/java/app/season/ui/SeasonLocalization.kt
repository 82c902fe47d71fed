/*
 * Holds the new-season section's title, view-all label and badge texts, built from localization
 * keys with English fallbacks.
 */
package app.season.ui

data class SeasonLocalization(
    val title: String,
    val viewAll: String,
    val textExclusiveBadge: String,
    val textDubbedBadge: String,
    val textNewBadge: String,
    val textSeasonBadge: String
) {
    /**
     * Each missing key falls back to its default. For example, an empty map gives "New Season" as
     * the title and "NEW" as the new badge.
     */
    constructor(staticKeys: Map<String, String>) : this(
        title = staticKeys["SHORTEN_NEW_SEASON_CATEGORY_NAME"] ?: "New Season",
        viewAll = staticKeys["SHORTEN_VIEW_ALL_BUTTON_TEXT"] ?: "View All",
        textExclusiveBadge = staticKeys["SHORTEN_HOME_EXCLUSIVE_BADGE"] ?: "EXCLUSIVE",
        textDubbedBadge = staticKeys["SHORTEN_HOME_DUBBED_BADGE"] ?: "DUBBED",
        textNewBadge = staticKeys["SHORTEN_HOME_NEW_BADGE"] ?: "NEW",
        textSeasonBadge = staticKeys["SHORTEN_NEW_SEASON_BADGE_TEXT"] ?: "SEASON"
    )
}
