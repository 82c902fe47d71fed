/*
 * Failure state pairing an episode hash with a readable error message.
 */
package app.download

data class Error(
    override val episodeHash: String,
    val message: String
) : DownloadState() // Error occurred
