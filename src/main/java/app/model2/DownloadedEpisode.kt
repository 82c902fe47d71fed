package app.model2

/**
 * Modelo de dados para episódio baixado
 */
data class DownloadedEpisode(
    val episodeHash: String,
    val seriesHash: String,
    val seriesSlug: String,
    val seriesTitle: String,
    val episodeNumber: Int,
    val seasonIndex: Int,
    val quality: VideoQuality,
    val filePath: String,
    val fileSize: Long,
    val downloadedAt: Long,
    val duration: Int,
    val thumbnail: String?,
    val episodeThumbnail: String?,
    val hlsVideoId: String?,
    val playAuthToken: String?,
    val totalEpisodeCount: Int,
    val subtitles: List<DownloadedSubtitle>
)
