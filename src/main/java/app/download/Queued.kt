/*
 * Waiting state holding only the episode hash, without any progress.
 */
package app.download

data class Queued(
    override val episodeHash: String
) : DownloadState() // Download queued
