/*
 * Download state with a progress value plus downloaded and total byte counts.
 */
package app.model2

data class Downloading(
    val episodeHash: String,
    val progress: Int,
    val downloadedBytes: Long,
    val totalBytes: Long
) : DownloadState()
