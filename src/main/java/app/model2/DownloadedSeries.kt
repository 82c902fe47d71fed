package app.model2

/**
 * Modelo agrupado por série
 */
data class DownloadedSeries(
    val seriesHash: String,
    val seriesSlug: String,
    val seriesTitle: String,
    val thumbnail: String?,
    val episodes: List<DownloadedEpisode>,
    val totalSize: Long
)
