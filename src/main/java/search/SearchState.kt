/*
 * Immutable snapshot of the search screen's data, replaced through copy on each change, except
 * screenState: a Compose snapshot list that is mutated in place as a screen stack whose top is
 * index 0.
 */
package search

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.model3.Series
import app.model3.SeriesCategory

data class SearchState(
    val localization: SearchLocalization,
    val categories: List<SeriesCategory>,
    val cdnUrl: String?,
    val viewAllSeriesList: List<Series>?,
    val viewAllScreenTitle: String?,
    val searchList: List<Series>?,
    val screenState: SnapshotStateList<ScreenState>,
    val notFound: Boolean,
    val releases: List<Series>,
    val trending: List<Series>,
    val selected: List<Series>,
    val series: List<Series>,
    val word: String,
    val isPremium: Boolean,
    val currentLanguageCode: String,
    val seriesCategoryTitle: String?,
    val seriesListFilterCategory: List<Series>?,
)
