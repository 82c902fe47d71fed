/*
 * One immutable snapshot of the row; the view model replaces it through copy.
 */
package newreleases

import app.model3.Series

data class NewReleasesState(
    val localization: NewReleasesLocalization,
    val newReleases: List<Series>,
    val cdnUrl: String?,
    val currentLanguageCode: String,
)
