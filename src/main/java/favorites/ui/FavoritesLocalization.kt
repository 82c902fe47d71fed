/*
 * Holds the favorites screen's display strings, read from a key-to-text map.
 */
package favorites.ui

data class FavoritesLocalization(
    val txtEpisode : String,
    val tabTitle   : String,
    val emptyView  : String,
    val emptyView2 : String,
) {

    /**
     * Each key absent from the map falls back to its built-in English default, so an empty map
     * still yields a usable instance.
     */
    constructor(staticKeys: Map<String, String>) : this(
        txtEpisode = staticKeys["SHORTEN_MY_LIST_EPISODE_HISTORY"] ?: "Episode",
        tabTitle   = staticKeys["SHORTEN_MY_LIST_TAB_NAME"] ?: "Episode",
        emptyView  = staticKeys["SHORTEN_MY_LIST_EXPLANATION"] ?: "Your list is empty !",
        emptyView2 = staticKeys["SHORTEN_MY_LIST_EXPLANATION_2"] ?: "YGo Home, watch more and click star \u2b50\ufe0f",
    )

}
