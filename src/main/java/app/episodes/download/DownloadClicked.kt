/*
 * Action pairing chosen episode hashes with a requested video quality.
 */
package app.episodes.download

import app.model2.VideoQuality

data class DownloadClicked(val episodeHashes: List<String>, val quality: VideoQuality) : ActionHandler
