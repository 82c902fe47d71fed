/*
 * Download state that keeps an episode hash and the progress reached.
 */
package app.model2

data class Paused(
    val episodeHash: String,
    val progress: Int
) : DownloadState()
