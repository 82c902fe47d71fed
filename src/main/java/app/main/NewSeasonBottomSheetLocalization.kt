/*
 * Holds the four texts of the new-season bottom sheet, read from a key-to-text map in which a
 * missing key becomes an empty string.
 */
package app.main

data class NewSeasonBottomSheetLocalization(
    val title: String,
    val description: String,
    val watchNowButtonText: String,
    val watchLaterButtonText: String
) {
    constructor(map: Map<String, String>) : this(
        title = map["SHORTEN_NEW_SEASON_TITLE"] ?: "",
        description = map["SHORTEN_SEASON_BOTTOM_SHEET_SUBTITLE"] ?: "",
        watchNowButtonText = map["SHORTEN_WATCH_NOW_TEXT"] ?: "",
        watchLaterButtonText = map["SHORTEN_LATER_TEXT"] ?: "",
    )
}
