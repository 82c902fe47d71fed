/*
 * Localized strings for the search screens, either passed in directly or looked up from a map of
 * static text keys with built-in fallbacks.
 */
package search

data class SearchLocalization(
    val categoriesTitle: String,
    val trendingTitle: String,
    val newReleasesTitle: String,
    val selectedForYouTitle: String,
    val viewAllText: String,
    val noResult: String,
    val titleExclusive: String,
    val titleDubbed: String,
    val titleTrending: String,
    val titleYouMightLike: String,
    val titleNewSeason: String,
    val titleEditorPicks: String,
    val textExclusiveBadge: String,
    val textSeasonBadge: String,
    val textDubbedBadge: String,
    val textNewBadge: String
) {
    /**
     * Each field takes the map value for its key and falls back when the key is missing or its
     * value is null. trendingTitle and titleTrending read the same key but fall back differently:
     * with no SHORTEN_SEARCH_TITLE_2 entry, the first is "Trending" and the second is empty.
     * Several category titles fall back to an empty string, which SearchContent then shows as the
     * screen title.
     */
    constructor(staticKeys: Map<String, String?>) : this(
        categoriesTitle = staticKeys["SHORTEN_SEARCH_TITLE_1"] ?: "Categories",
        trendingTitle = staticKeys["SHORTEN_SEARCH_TITLE_2"] ?: "Trending",
        newReleasesTitle = staticKeys["SHORTEN_SEARCH_TITLE_3"] ?: "New Releases ⭐",
        selectedForYouTitle = staticKeys["SHORTEN_SEARCH_TITLE_4"] ?: "Selected for you",
        viewAllText = staticKeys["SHORTEN_VIEW_ALL_BUTTON_TEXT"] ?: "View All",
        noResult = staticKeys["SHORTEN_SEARCH_NO_RESULTS_TEXT"] ?: "Sonuc Bulunamadı!",
        titleExclusive = staticKeys["SHORTEN_CATEGORY_5_NAME"] ?: "",
        titleDubbed = staticKeys["SHORTEN_CATEGORY_9_NAME"] ?: "",
        titleTrending = staticKeys["SHORTEN_SEARCH_TITLE_2"] ?: "",
        titleYouMightLike = staticKeys["SHORTEN_CATEGORY_3_NAME"] ?: "",
        titleNewSeason = staticKeys["SHORTEN_NEW_SEASON_CATEGORY_NAME"] ?: "NEW SEASONS",
        titleEditorPicks = staticKeys["SHORTEN_CATEGORY_10_NAME"] ?: "",
        textExclusiveBadge = staticKeys["SHORTEN_HOME_EXCLUSIVE_BADGE"] ?: "EXCLUSIVE",
        textSeasonBadge = staticKeys["SHORTEN_NEW_SEASON_BADGE_TEXT"] ?: "NEW SEASON",
        textDubbedBadge = staticKeys["SHORTEN_HOME_DUBBED_BADGE"] ?: "DUBBED",
        textNewBadge = staticKeys["SHORTEN_HOME_NEW_BADGE"] ?: "NEW"
    )
}
