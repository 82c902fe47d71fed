/*
 * Runs one of four background jobs for an EpisodeDownloadViewModel, chosen by group, and each job
 * writes into the view model's shared stateFlow or its event channel.
 */
package app.episodes.download

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

class DownloadStateCollector(
    private val group: Int,
    private val child: EpisodeDownloadViewModel
) {

    // group selects which of the view model's background jobs this runs
    suspend fun invoke() {
        when (group) {
            0 -> {
                // Reads the subtitle language once, then stores it with a single copy, so this
                // branch returns right after.
                val subtitleLanguage = child.getDefaultSubtitleLang.localDataSource.getSubtitleLanguage()
                child.stateFlow.update { it.copy(subtitleLanguage = subtitleLanguage) }
            }
            1 -> {
                // collectLatest keeps invoke suspended while the flow keeps emitting, and every
                // emission replaces activeDownloads as a whole map.
                child.downloadRepository.activeDownloadProgress.collectLatest { progress ->
                    child.stateFlow.update { it.copy(activeDownloads = progress) }
                }
            }
            2 -> {
                child.downloadRepository.getDownloadedEpisodes(child.seriesHash).collectLatest { episodes ->
                    child.stateFlow.update { it.copy(downloadedEpisodes = episodes) }
                }
            }
            else -> {
                // Any group other than 0, 1 or 2, negatives included, sends PurchaseSuccessEvent
                // instead of touching state.
                child.eventChannel.emit(PurchaseSuccessEvent)
            }
        }
    }
}
