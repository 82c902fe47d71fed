package app.download3

import app.download2.DownloadRepository

// Every type stores the repository the same way.
class DownloadRepositoryHolder(val repository: DownloadRepository, type: Int)
