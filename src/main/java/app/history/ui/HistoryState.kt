/*
 * An immutable snapshot of what HistoryContent draws for the history list.
 */
package app.history.ui

import app.model3.Series

data class HistoryState(
    val localization: FavoriteItem,
    val history: List<Series>,
    val cdnUrl: String,
    val userIsPremium: Boolean,
)
