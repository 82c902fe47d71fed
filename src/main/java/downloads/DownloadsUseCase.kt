package downloads

/**
 * The name the view-model graph builds the downloads repository holder under.
 */
typealias DownloadsUseCase = app.download3.DownloadRepositoryHolder
