/*
 * Serializable series descriptor for episode downloads, with an optional quality name.
 */
package app.episodes.download

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps the encoded type identity independent of this class's package or
 * name.
 */
@Serializable
@SerialName("dev.shorten.ui.presentation.episodedownload.EpisodeDownload")
data class EpisodeDownload(
    val seriesSlug: String,
    val seriesTitle: String,
    val seriesHash: String,
    val currentQualityName: String? = null
)
