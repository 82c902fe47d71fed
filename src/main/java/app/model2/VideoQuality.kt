package app.model2

/**
 * The quality an episode is downloaded in; label is what the quality picker shows.
 */
enum class VideoQuality(val label: String) {
    LOW("480p"),
    MEDIUM("720p"),
    HIGH("1080p"),
    ULTRA("4K");

    companion object {
        val options: List<VideoQuality> = entries
    }
}
