/*
 * Download state that identifies an episode only by its hash.
 */
package app.model2

data class Queued(
    val episodeHash: String
) : DownloadState()
