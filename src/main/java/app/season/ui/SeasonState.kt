/*
 * Holds the season section's texts, series list, optional CDN URL and language code.
 */
package app.season.ui

import app.model3.Series

data class SeasonState(
    val localization: SeasonLocalization,
    val seasonList: List<Series>,
    val cdnUrl: String?,
    val currentLanguageCode: String,
)
