/*
 * Holds three display titles, each read from a key map and replaced by an English default when the
 * key is absent.
 */
package ui.presentation.mylist

data class MyListLocalization(
    val title: String,
    val listTitle: String,
    val historyTitle: String,
) {
    /**
     * A missing or null value falls back to the default, while a non-String value makes the cast
     * throw.
     */
    constructor(staticKeys: Map<String, Any?>) : this(
        title = staticKeys["SHORTEN_MENU_MY_LIST_TAB"] as String? ?: "My List",
        listTitle = staticKeys["SHORTEN_MY_LIST_TAB_NAME"] as String? ?: "List",
        historyTitle = staticKeys["SHORTEN_HISTORY_TAB_NAME"] as String? ?: "History",
    )
}
