/*
 * Immutable snapshot of the values the for-you screen shows: localization, premium status, series
 * list, open sheet, share data, profile and the selected series and its episodes.
 */
package app.foryou

import app.model2.Profile
import app.model3.SeriesForYou

data class ForYouState(
    val localization: ForYouLocalization,
    val isPremium: Boolean?,
    val seriesList: List<SeriesForYou>?,
    val showingSheet: ContentTab?,
    val shareLink: String,
    val shareImage: String,
    val profile: Profile?,
    val seriesEpisodes: List<Any?>?,
    val selectedSeriesTitle: String?,
    val selectedSeriesSlug: String?
)
