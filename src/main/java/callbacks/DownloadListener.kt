/*
 * Implements the video SDK's downloader listener by writing debug lines under the VellaRex tag.
 * State changes, resumes, completions and task loads each log one line. Write and progress
 * callbacks do nothing. It holds no state between callbacks.
 */
package callbacks

import abbasi.android.filelogger.FileLogger
import com.ss.ttvideoengine.download.DownloadTask
import com.ss.ttvideoengine.download.Downloader
import com.ss.ttvideoengine.download.IDownloaderListener
import com.ss.ttvideoengine.utils.Error

/**
 * The downloader's listener from the video SDK's start until a download manager sets its own
 * ([kind] 9): it logs what the downloader reports.
 */
class DownloadListener(val kind: Int) : IDownloaderListener {
    /**
     * A null task logs its videoId as "null".
     */
    override fun downloaderStateChanged(downloader: Downloader, task: DownloadTask?, state: Int) =
        FileLogger.d("VellaRex", "Download ${task?.videoId} state $state")

    override fun downloaderDidResume(downloader: Downloader, task: DownloadTask?, writeLen: Long, totalLen: Long) =
        FileLogger.d("VellaRex", "Download ${task?.videoId} resumed at $writeLen of $totalLen")

    /**
     * Per-chunk write and progress reports are dropped, so a running download adds no log lines
     * between its state changes.
     */
    override fun downloaderWriteData(downloader: Downloader, task: DownloadTask?, writeLen: Long, totalLen: Long) = Unit

    override fun downloaderOnProgress(downloader: Downloader, task: DownloadTask?, writeLen: Long, totalLen: Long) = Unit

    /**
     * A completion without an error object logs "error: null".
     */
    override fun downloaderDidComplete(downloader: Downloader, task: DownloadTask?, error: Error?) =
        FileLogger.d("VellaRex", "Download ${task?.videoId} done, error: ${error?.description}")

    /**
     * A null task list is logged as 0 tasks.
     */
    override fun downloaderDidLoadAllTask(downloader: Downloader, tasks: List<DownloadTask>?, error: Error?) =
        FileLogger.d("VellaRex", "Downloader loaded ${tasks?.size ?: 0} tasks, error: ${error?.description}")
}
