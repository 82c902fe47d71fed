/*
 * Paused download state that keeps the progress reached before pausing.
 */
package app.download

data class Paused(
    override val episodeHash: String,
    val progress: Int
) : DownloadState() // Download paused
