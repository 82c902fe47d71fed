/*
 * Download state that records a failure as an episode hash and a message.
 */
package app.model2

data class Error(
    val episodeHash: String,
    val message: String
) : DownloadState()
