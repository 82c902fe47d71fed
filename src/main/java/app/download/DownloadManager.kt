package app.download

import abbasi.android.filelogger.FileLogger
import android.content.Context
import app.model2.VideoQuality
import app.ui.bridge.TypedWrapper
import com.ss.ttvideoengine.download.DownloadTask
import com.ss.ttvideoengine.download.Downloader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

private const val TAG = "BytePlusDownloadManager"

class DownloadManager(
    val context: Context
) {
    val stateFlow: MutableStateFlow<Map<String, DownloadState>> = MutableStateFlow(emptyMap())

    val stateFlowHolder: StateFlow<Map<String, DownloadState>> = stateFlow.asStateFlow()

    val activeDownloads = mutableMapOf<String, DownloadTask>()
    val downloadTasks = mutableMapOf<String, DownloadTask>()

    var pendingEpisodes: List<DownloadTask> = emptyList()

    val retainedEpisodes = mutableSetOf<String>()

    // Video id to episode hash, so the listener reports each task under its episode.
    val episodeHashByVideoId = mutableMapOf<String, String>()

    // The names the downloader listener (TypedWrapper kind 14) and the player read them by.
    val activeTasks: MutableMap<String, DownloadTask> get() = downloadTasks
    var existingTasks: List<DownloadTask>
        get() = pendingEpisodes
        set(value) { pendingEpisodes = value }
    val loadedTasks: List<DownloadTask> get() = pendingEpisodes
    val cancelledVideoIds: MutableSet<String> get() = retainedEpisodes
    val videoIdMap: MutableMap<String, String> get() = episodeHashByVideoId

    /**
     * Each setup step has its own try, so a failing listener setup never stops existing tasks from
     * reloading.
     */
    init {
        // Setup downloader listener
        try {
            Downloader.getInstance().setListener(TypedWrapper(this, 14))
            FileLogger.d(TAG, "Downloader listener setup complete")
        } catch (e: Exception) {
            FileLogger.e(TAG, "Failed to setup downloader listener", e)
        }

        // Reload all existing download tasks
        try {
            Downloader.getInstance().loadAllTasks(context)
        } catch (e: Exception) {
            FileLogger.e(TAG, "Failed to reload all tasks", e)
        }
    }

    /**
     * Update state for an episode
     */
    fun updateState(episodeHash: String, state: DownloadState) {
        // Copies into a new map before assigning. StateFlow skips values equal to the current one,
        // so mutating the held map in place would emit nothing.
        val currentMap = stateFlow.value.toMutableMap()
        currentMap[episodeHash] = state
        stateFlow.value = currentMap
    }

    /**
     * Downloads the video at the given quality; a video deleted earlier is listened to again.
     */
    suspend fun startDownload(quality: VideoQuality, episodeHash: String, videoId: String, playAuthToken: String) {
        cancelledVideoIds.remove(videoId)
        startDownload(quality, episodeHash, this, videoId, playAuthToken)
    }
}
