/*
 * Active download state with progress, downloaded bytes and total bytes.
 */
package app.download

data class Downloading(
    override val episodeHash: String,
    val progress: Int,
    val downloadedBytes: Long,
    val totalBytes: Long
) : DownloadState() // Currently downloading
