package download

/**
 * The names the downloader listener (TypedWrapper kind 14) uses for the download manager and its
 * states.
 */
typealias BytePlusDownloadManager = app.download.DownloadManager
typealias DownloadCompleted = app.download.Completed
typealias DownloadFailed = app.download.Error
typealias DownloadPaused = app.download.Paused
typealias DownloadProgress = app.download.Downloading
typealias DownloadQueued = app.download.Queued
