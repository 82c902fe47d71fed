/*
 * Turns a video id and a quality's resolution into a downloader task, then stores that task in the
 * manager's downloadTasks and resumes it. Creation is retried because vidTask may return null.
 * Downloader calls run on the main dispatcher, while the wait between retries suspends instead of
 * blocking. Either kind of failure, a null result or a thrown exception, becomes an Error state in
 * the manager's state map.
 */
package app.download

import abbasi.android.filelogger.FileLogger
import app.model2.VideoQuality
import com.ss.ttvideoengine.download.DownloadTask
import com.ss.ttvideoengine.download.Downloader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private const val TAG = "BytePlusDownloadManager"

/**
 * Starts downloading an episode through the given DownloadManager
 */
suspend fun startDownload(downloadSource: VideoQuality, episodeHash: String, downloadManager: DownloadManager,videoId: String, filePath: String) {
    try {
        val resolution = downloadSource.resolution
        // Retry logic for vidTask - it can return null
        var lastTask: Any? = null
        var attemptCount = 0
        val maxAttempts = 10
        // Ten attempts with 500 ms between them give at most nine waits, about 4.5 seconds.
        val retryDelayMs = 500L

        while (lastTask == null) {
            attemptCount++
            lastTask = withContext(
                context = Dispatchers.Main,
                block = { Downloader.getInstance().vidTask(videoId, resolution, filePath) }
            )

            if (lastTask == null) {
                if (attemptCount >= maxAttempts) {
                    // Leaving here on the tenth null skips a useless final delay.
                    break
                }
                FileLogger.w(TAG, "vidTask returned null for $episodeHash (attempt $attemptCount/$maxAttempts), retrying in ${retryDelayMs}ms...")
                delay(retryDelayMs)
            } else {
                FileLogger.d(TAG, "vidTask succeeded on attempt $attemptCount for $episodeHash")
            }
        }

        val task = lastTask

        // Still null only when every attempt returned null.
        if (task == null) {
            FileLogger.e(TAG, "vidTask returned null after $maxAttempts attempts for $episodeHash")
            downloadManager.updateState(episodeHash, Error(episodeHash, "Failed to create download task. Please try again."))
            return
        }

        // Track the task by episodeHash
        downloadManager.downloadTasks[episodeHash] = task as DownloadTask

        // The task is registered before resuming, so it stays tracked even if resume throws.
        withContext(Dispatchers.Main) {
            (task as DownloadTask).resume()
        }
        FileLogger.d(TAG, "Download task created and started for $episodeHash")
    } catch (e: Exception) {
        FileLogger.e(TAG, "Failed to start download for $episodeHash", e)
        downloadManager.updateState(episodeHash, Error(episodeHash, e.message ?: "Unknown error"))
    }
}
