/*
 * Immutable snapshot of the section's texts, series list, CDN URL and language.
 */
package app.exclusive

import app.model3.Series

data class ExclusiveState(
    val localization: ExclusiveLocalization,
    val exclusiveList: List<Series>,
    val cdnUrl: String?,
    val currentLanguageCode: String
)
