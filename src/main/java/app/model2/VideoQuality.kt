package app.model2

import com.ss.ttvideoengine.Resolution

/**
 * The quality an episode is downloaded in; label is what the quality picker shows, resolution is
 * what the downloader is asked for (the reverse of ResolutionMapper).
 */
enum class VideoQuality(val label: String, val resolution: Resolution) {
    LOW("480p", Resolution.Standard),
    MEDIUM("720p", Resolution.High),
    HIGH("1080p", Resolution.SuperHigh),
    ULTRA("4K", Resolution.ExtremelyHigh);

    companion object {
        val options: List<VideoQuality> = entries
    }
}
