package app.download

import app.download2.DownloadCollector
import app.download2.DownloadRepository
import app.model2.EpisodeSubtitle
import app.model2.VideoQuality
import kotlinx.coroutines.coroutineScope

/**
 * Follows the episode's download until it completes or fails, then stores it: the thumbnails and
 * subtitle files are fetched and the downloaded_episodes row is written (DownloadCollector).
 */
suspend fun DownloadRepository.saveDownloadedEpisode(
    episodeHash: String,
    thumbnail: String?,
    episodeThumbnail: String?,
    subtitles: List<EpisodeSubtitle>,
    seriesHash: String,
    seriesSlug: String,
    seriesTitle: String,
    episodeNumber: Int,
    duration: Int,
    quality: VideoQuality,
    seasonIndex: Int,
    hlsVideoId: String?,
    playAuthToken: String?,
    totalEpisodeCount: Int,
    dubbingLanguage: String?,
    subtitleLanguage: String?
) = coroutineScope {
    // The collector cancels this scope once the episode is done, which ends the wait.
    DownloadCollector(
        this@saveDownloadedEpisode, episodeHash, thumbnail, episodeThumbnail, subtitles, seriesTitle,
        seriesHash, seriesSlug, episodeNumber, duration, quality, seasonIndex, hlsVideoId,
        playAuthToken, totalEpisodeCount, dubbingLanguage, subtitleLanguage
    )(this)
}
