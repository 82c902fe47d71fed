/*
 * Holds the on-screen texts of the continue-watching row, built from a localization key map with
 * an English fallback for each text.
 */
package continuewatching

data class ContinueWatchingLocalization(
    val title: String,
    val viewAll: String,
    val txtEpisode: String,
    val textExclusiveBadge: String,
    val textDubbedBadge: String,
    val textNewBadge: String,
    val textSeasonBadge: String,
) {
    /**
     * Each missing key falls back to its default. A map holding only SHORTEN_HOME_NEW_BADGE
     * changes textNewBadge and leaves the other six texts at their defaults.
     */
    constructor(staticKeys: Map<String, String>) : this(
        title = staticKeys["SHORTEN_CATEGORY_2_NAME"] ?: "Continue Watching",
        viewAll = staticKeys["SHORTEN_VIEW_ALL_BUTTON_TEXT"] ?: "View All",
        txtEpisode = staticKeys["SHORTEN_MY_LIST_EPISODE_HISTORY"] ?: "Episode",
        textExclusiveBadge = staticKeys["SHORTEN_HOME_EXCLUSIVE_BADGE"] ?: "EXCLUSIVE",
        textDubbedBadge = staticKeys["SHORTEN_HOME_DUBBED_BADGE"] ?: "DUBBED",
        textNewBadge = staticKeys["SHORTEN_HOME_NEW_BADGE"] ?: "NEW",
        textSeasonBadge = staticKeys["SHORTEN_NEW_SEASON_BADGE_TEXT"] ?: "SEASON",
    )
}
