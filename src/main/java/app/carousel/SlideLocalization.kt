/*
 * Reads five display strings from a map of localization keys and falls back to fixed English text
 * when a key is absent. The class compares, hashes and prints itself by those five strings only.
 */
package app.carousel

class SlideLocalization(staticKeys: Map<*, *>) {
    val txtPlay: String
    val textExclusiveBadge: String
    val textDubbedBadge: String
    val textNewBadge: String
    val textSeasonBadge: String

    init {
        // A missing key makes the cast yield null, so the default applies; for example, a map
        // without "txt_play" gives "Play". A key that is present but holds a non-String value
        // throws ClassCastException.
        txtPlay = staticKeys["txt_play"] as String? ?: "Play"
        textExclusiveBadge = staticKeys["SHORTEN_HOME_EXCLUSIVE_BADGE"] as String? ?: "EXCLUSIVE"
        textDubbedBadge = staticKeys["SHORTEN_HOME_DUBBED_BADGE"] as String? ?: "DUBBED"
        textNewBadge = staticKeys["SHORTEN_HOME_NEW_BADGE"] as String? ?: "NEW"
        textSeasonBadge = staticKeys["SHORTEN_NEW_SEASON_BADGE_TEXT"] as String? ?: "Season"
    }

    /**
     * Only the five resolved strings are compared. Two maps that differ only in other keys
     * therefore produce equal objects.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlideLocalization) return false
        if (txtPlay != other.txtPlay) return false
        if (textExclusiveBadge != other.textExclusiveBadge) return false
        if (textDubbedBadge != other.textDubbedBadge) return false
        if (textNewBadge != other.textNewBadge) return false
        if (textSeasonBadge != other.textSeasonBadge) return false
        return true
    }

    /**
     * Combines the same five fields with a factor of 31, so equal objects always get equal hash
     * codes.
     */
    override fun hashCode(): Int {
        var result = txtPlay.hashCode()
        result = result * 31 + textExclusiveBadge.hashCode()
        result = result * 31 + textDubbedBadge.hashCode()
        result = result * 31 + textNewBadge.hashCode()
        result = result * 31 + textSeasonBadge.hashCode()
        return result
    }

    override fun toString(): String =
        "SlideLocalization(txtPlay=$txtPlay, textExclusiveBadge=$textExclusiveBadge, " +
            "textDubbedBadge=$textDubbedBadge, textNewBadge=$textNewBadge, textSeasonBadge=$textSeasonBadge)"
}
