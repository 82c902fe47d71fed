package app.download

/**
 * What the download manager knows of one episode's download, keyed by episodeHash.
 */
sealed class DownloadState {
    abstract val episodeHash: String
}
