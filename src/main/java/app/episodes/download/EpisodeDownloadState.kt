/*
 * Holds an immutable snapshot of the episode download screen, which is replaced through copy on
 * each update rather than mutated.
 */
package app.episodes.download

import app.model2.DownloadedEpisode
import app.model2.VideoQuality
import app.model3.SeriesEpisode as Episode
import app.model3.SeriesSeason as Season

/**
 * DownloadStateCollector fills subtitleLanguage, activeDownloads and downloadedEpisodes;
 * activeDownloads keeps the Int progress values emitted by the download repository.
 */
data class EpisodeDownloadState(
    val localization: EpisodeDownloadLocalization,
    val isLoading: Boolean,
    val seriesTitle: String,
    val seasons: List<Season>,
    val allEpisodes: List<Episode>,
    val downloadedEpisodes: Map<String, DownloadedEpisode>,
    val activeDownloads: Map<String, Int>,
    val isSeason: Boolean,
    val error: String?,
    val initialQuality: VideoQuality,
    val seriesThumbnail: String?,
    val dubbingLanguage: String?,
    val subtitleLanguage: String?
)
