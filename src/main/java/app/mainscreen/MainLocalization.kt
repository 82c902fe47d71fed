/*
 * Holds the main screen's tab titles and connection-error text. The map constructor reads each
 * title by key and falls back to an English default when the key is absent or maps to null.
 */
package app.mainscreen

data class MainLocalization(
    val titleHome: String,
    val titleForYou: String,
    val titleMyList: String,
    val titleBonus: String,
    val titleProfile: String,
    val internetError: String
) {
    /**
     * A present value that is not a String makes the cast throw ClassCastException instead of
     * falling back. internetError never reads the map.
     */
    constructor(staticKeys: Map<String, Any?>) : this(
        titleHome = staticKeys["SHORTEN_MENU_HOME_TAB"] as String? ?: "Home",
        titleForYou = staticKeys["SHORTEN_MENU_FOR_YOU_TAB"] as String? ?: "For You",
        titleMyList = staticKeys["SHORTEN_MENU_MY_LIST_TAB"] as String? ?: "My List",
        titleBonus = staticKeys["SHORTEN_MENU_BONUS_TAB"] as String? ?: "Bonus",
        titleProfile = staticKeys["SHORTEN_MENU_PROFILE_TAB"] as String? ?: "Profile",
        internetError = "SHORTEN_DETAIL_CONNECTION_ERROR_TEXT"
    )
}
