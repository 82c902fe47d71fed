package app.dubbed

data class DubbedLocalization(
    val title: String,
    val viewAll: String,
    val textExclusiveBadge: String,
    val textDubbedBadge: String,
    val textNewBadge: String,
    val textSeasonBadge: String
) {
    /**
     * Builds the texts from static keys; each missing key falls back to its built-in default.
     */
    constructor(staticKeys: Map<String, String>) : this(
        title = staticKeys["SHORTEN_CATEGORY_9_NAME"] ?: "Dubbed \uD83C\uDDF9\uD83C\uDDF7",
        viewAll = staticKeys["SHORTEN_VIEW_ALL_BUTTON_TEXT"] ?: "View All",
        textExclusiveBadge = staticKeys["SHORTEN_HOME_EXCLUSIVE_BADGE"] ?: "EXCLUSIVE",
        textDubbedBadge = staticKeys["SHORTEN_HOME_DUBBED_BADGE"] ?: "DUBBED",
        textNewBadge = staticKeys["SHORTEN_HOME_NEW_BADGE"] ?: "NEW",
        textSeasonBadge = staticKeys["SHORTEN_NEW_SEASON_BADGE_TEXT"] ?: "SEASON"
    )
}
