/*
 * Immutable state for the downloads screen, plus two selection values that are recomputed on each
 * read from the series list, the open series and the selected episode hashes.
 */
package app.series.ui

import dialog.DeleteDialogType
import app.model2.DownloadedSeries

data class DownloadsState(
    val localization: DownloadsLocalization,
    val downloadedSeries: List<DownloadedSeries>,
    val selectedSeries: DownloadedSeries?,
    val selectedEpisodes: Set<String>,
    val isEditMode: Boolean,
    val isLoading: Boolean,
    val totalSize: Long,
    val showDeleteDialog: Boolean,
    val deleteDialogType: DeleteDialogType,
    val isPremium: Boolean = true
) {
    /**
     * With a series open, this is just the number of selected hashes. Otherwise it counts the
     * series that have at least one selected episode, so hashes a and b in the same series give 1.
     */
    val countSeriesWithSelection: Int
        get() = if (selectedSeries != null) {
            selectedEpisodes.size
        } else {
            downloadedSeries.count { series ->
                series.episodes.any { it.episodeHash in selectedEpisodes }
            }
        }

    val isAllEpisodesSelected: Boolean
        get() = if (selectedSeries != null) {
            selectedSeries.episodes.all { it.episodeHash in selectedEpisodes }
        } else {
            // An empty episode list counts as all selected, because all() on no elements returns
            // true.
            downloadedSeries.flatMap { it.episodes }.all { it.episodeHash in selectedEpisodes }
        }
}
