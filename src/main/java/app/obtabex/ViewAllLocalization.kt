/*
 * Carries the view-all screen's display strings, taken from a localization key map. Missing badge
 * keys fall back to English defaults, and the other texts fall back to empty strings.
 */
package app.obtabex

data class ViewAllLocalization(
    val rankingsText: String,
    val listedText: String,
    val searchedText: String,
    val watchedText: String,
    val textExclusiveBadge: String,
    val textDubbedBadge: String,
    val textNewBadge: String,
) {
    /**
     * Missing keys never fail; for example, an empty map yields four empty texts and the badges
     * EXCLUSIVE, DUBBED and NEW.
     */
    constructor(staticKeys: Map<String, String>) : this(
        rankingsText = staticKeys["SHORTEN_RANKINGS_HEADER_TEXT"] ?: "",
        listedText = staticKeys["SHORTEN_CATEGORY_6_NAME"] ?: "",
        searchedText = staticKeys["SHORTEN_CATEGORY_7_NAME"] ?: "",
        watchedText = staticKeys["SHORTEN_CATEGORY_8_NAME"] ?: "",

        textExclusiveBadge = staticKeys["SHORTEN_HOME_EXCLUSIVE_BADGE"] ?: "EXCLUSIVE",
        textDubbedBadge = staticKeys["SHORTEN_HOME_DUBBED_BADGE"] ?: "DUBBED",
        textNewBadge = staticKeys["SHORTEN_HOME_NEW_BADGE"] ?: "NEW",
    )
}
