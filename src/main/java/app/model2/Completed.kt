/*
 * Download state that carries the finished DownloadedEpisode object rather than a hash.
 */
package app.model2

data class Completed(
    val episode: DownloadedEpisode
) : DownloadState()
