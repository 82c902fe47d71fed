// Stand-in for the BytePlus video SDK's download listener (com.ss.ttvideoengine.download.
// IDownloaderListener); the SDK is not served by the registry. Downloader (the stand-in) calls it
// on the main thread.
package com.ss.ttvideoengine.download;

import com.ss.ttvideoengine.utils.Error;

import java.util.List;

public interface IDownloaderListener {

    /** A task moved to one of DownloadTask.STATE_*. */
    void downloaderStateChanged(Downloader downloader, DownloadTask task, int state);

    /** A suspended task started again with writeLen of totalLen bytes already on disk. */
    void downloaderDidResume(Downloader downloader, DownloadTask task, long writeLen, long totalLen);

    /** Bytes were written; totalLen is -1 while the size is unknown. */
    void downloaderWriteData(Downloader downloader, DownloadTask task, long writeLen, long totalLen);

    void downloaderOnProgress(Downloader downloader, DownloadTask task, long writeLen, long totalLen);

    /** The task ended: error is null when the file is complete. */
    void downloaderDidComplete(Downloader downloader, DownloadTask task, Error error);

    /** The tasks kept on disk were read back (loadAllTasks). */
    void downloaderDidLoadAllTask(Downloader downloader, List<DownloadTask> tasks, Error error);
}
