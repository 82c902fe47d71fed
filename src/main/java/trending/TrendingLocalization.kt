/*
 * Trending section labels, each read from a static key map with an English fallback when the key
 * is absent.
 */
package trending

data class TrendingLocalization(
    val title: String,
    val viewAll: String
) {
    constructor(staticKeys: Map<String, String>) : this(
        title = staticKeys["SHORTEN_SEARCH_TITLE_2"] ?: "Trending \ud83d\udd25 ",
        viewAll = staticKeys["SHORTEN_VIEW_ALL_BUTTON_TEXT"] ?: "View All"
    )
}
