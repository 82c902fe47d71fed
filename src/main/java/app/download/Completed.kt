/*
 * Finished-download state with the saved file path and byte size.
 */
package app.download

data class Completed(
    override val episodeHash: String,
    val filePath: String,
    val fileSize: Long
) : DownloadState() // Download finished
