package app.model2

// Episode within a season
data class SeriesEpisode(
val number: Int,
val hash: String,
val type : String,
val videoId: String?,
val hlsVideoId: String?,
val isPremium: Boolean,
val isLocked: Boolean,
val showLanding: Boolean,
val showMarketingLanding: Boolean,
val duration: Int,
val coverImage: String?,
val subtitles: ArrayList<DownloadedSubtitle>,
val dubbing: ArrayList<String>,
val seasonIndex: Int
)
