/*
 * Holds one untyped value tagged with an integer kind, and exposes methods that each cast that
 * value to the one type they need. The secondary constructors fix the kind for particular payload
 * types. The methods never check kind, so a caller must only use the methods that match what it
 * stored, or the cast throws ClassCastException. As a downloader listener, it maps each task's
 * videoId through the manager's videoIdMap, drops callbacks for cancelled ids, and pushes download
 * states through updateState while keeping activeTasks and existingTasks in step.
 */
package app.ui.bridge

import abbasi.android.filelogger.FileLogger

import com.ss.ttvideoengine.download.DownloadTask
import com.ss.ttvideoengine.download.Downloader
import com.ss.ttvideoengine.download.IDownloaderListener

import dev.shorten.data.source.remote.ShortenService

import download.BytePlusDownloadManager
import download.DownloadCompleted
import download.DownloadFailed
import download.DownloadPaused
import download.DownloadProgress
import download.DownloadQueued

import java.lang.reflect.Field
import java.util.Stack

import app.billing.ProfileUseCase
import app.model2.Profile
import app.model2.SeriesEpisodeInfo

import kotlinx.coroutines.flow.firstOrNull

/**
 * kind is fixed at construction and only read by toString; value is mutable and holds whatever
 * payload the chosen constructor stored.
 */
class TypedWrapper private constructor(val kind: Int, var value: Any?) :
    IDownloaderListener {

    /**
     * Every kind starts with an empty Stack.
     */
    constructor(kind: Int) : this(
        kind,
        when (kind) {
            else -> Stack<Any?>()
        }
    )

    /**
     * value starts as null here, and flag is not read.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    /**
     * Kind 16 carries a ShortenService, which the service getter returns unchanged.
     */
    constructor(service: ShortenService) : this(16, service)

    /**
     * The argument order is the reverse of the private primary constructor, so the two signatures
     * differ and this one can be public.
     */
    constructor(any: Any?, kind: Int) : this(kind, any)

    /**
     * Kind 24 wraps a reflection Field and makes it accessible once at construction, so later
     * reflective reads or writes can reach non-public members.
     */
    constructor(field: Field) : this(24, field) {
        field.isAccessible = true
    }

    /**
     * Kind 21 carries the ProfileUseCase that canBuyEpisode casts value to.
     */
    constructor(getProfileUseCase: ProfileUseCase) : this(21, getProfileUseCase)

    /** The service of kind 16, which sendPushToken calls. */
    val service: Any? get() = value

    override fun downloaderDidComplete(
        downloader: Downloader,
        task: DownloadTask?,
        error: com.ss.ttvideoengine.utils.Error?
    ) {
        if (task == null) return
        val videoId = task.videoId ?: return
        val thisRef = value as BytePlusDownloadManager

        // The cancelled check uses the raw task id, before mapping, so cancelledVideoIds must hold
        // the ids as the engine reports them.
        if (videoId in thisRef.cancelledVideoIds) return

        // If no mapping exists, the raw id is used as is, so states are keyed by whichever id is
        // known.
        val engineVideoId = thisRef.videoIdMap[videoId] ?: videoId

        if (error != null) {
            val errorMessage = error.description ?: "Unknown error (code: ${error.code})"
            FileLogger.e(
                "BytePlusDownloadManager",
                "Download error for $engineVideoId: $errorMessage"
            )
            thisRef.updateState(engineVideoId, DownloadFailed(engineVideoId, errorMessage))
        } else {
            // A missing path is reported as an empty string rather than skipping the completed
            // state.
            val filePath = task.availableLocalFilePath ?: ""
            FileLogger.d(
                "BytePlusDownloadManager",
                "Download completed for $engineVideoId at $filePath"
            )
            thisRef.updateState(
                engineVideoId,
                DownloadCompleted(engineVideoId, filePath, task.bytesReceived)
            )
            // Add completed task to existing tasks
            thisRef.existingTasks = thisRef.existingTasks + task
        }
        // Runs on both the error and success paths, so a finished task never stays in activeTasks.
        thisRef.activeTasks.remove(engineVideoId)
    }

    override fun downloaderDidLoadAllTask(
        downloader: Downloader,
        tasks: List<DownloadTask>?,
        error: com.ss.ttvideoengine.utils.Error?
    ) {
        val thisRef = value as BytePlusDownloadManager

        // On error, neither existingTasks nor activeTasks is changed.
        if (error != null) {
            FileLogger.e(
                "BytePlusDownloadManager",
                "Failed to load all tasks: ${error.description}"
            )
            return
        }

        FileLogger.d(
            "BytePlusDownloadManager",
            "Loaded ${tasks?.size ?: 0} existing download tasks"
        )

        // Store existing tasks
        thisRef.existingTasks = tasks?.toList() ?: emptyList()

        // Update active downloads map
        tasks?.forEach { task ->
            val videoId = task.videoId ?: return@forEach
            val engineVideoId = thisRef.videoIdMap[videoId] ?: videoId
            thisRef.activeTasks[engineVideoId] = task
        }
    }

    override fun downloaderDidResume(
        downloader: Downloader,
        task: DownloadTask?,
        writeLen: Long,
        totalLen: Long
    ) {
        if (task == null) return
        val videoId = task.videoId ?: return
        val thisRef = value as BytePlusDownloadManager
        if (videoId in thisRef.cancelledVideoIds) return

        val engineVideoId = thisRef.videoIdMap[videoId] ?: videoId

        // Integer percent from the byte counts, for example 512 of 2048 gives 25. The totalLen
        // guard reports 0 instead of dividing by zero when the length is unknown.
        val progress = if (totalLen > 0) ((writeLen * 100) / totalLen).toInt() else 0
        FileLogger.d(
            "BytePlusDownloadManager",
            "Download resumed for $engineVideoId at $progress%"
        )
        thisRef.updateState(engineVideoId, DownloadProgress(engineVideoId, progress, writeLen, totalLen))
    }

    override fun downloaderOnProgress(
        downloader: Downloader,
        task: DownloadTask?,
        writeLen: Long,
        totalLen: Long
    ) {
        if (task == null) return
        val videoId = task.videoId ?: return
        val thisRef = value as BytePlusDownloadManager

        if (videoId in thisRef.cancelledVideoIds) return

        // Use the mapped video id when one is known
        val engineVideoId = thisRef.videoIdMap[videoId] ?: videoId

        // Convert task.progress to percent
        val progressPercent = (task.progress * 100).toInt()

        FileLogger.d(
            "BytePlusDownloadManager",
            "Download progress for $engineVideoId: $progressPercent%"
        )

        thisRef.updateState(engineVideoId, DownloadProgress(engineVideoId, progressPercent, writeLen, totalLen))
    }

    override fun downloaderStateChanged(
        downloader: Downloader,
        task: DownloadTask?,
        state: Int
    ) {
        if (task == null) return
        val videoId = task.videoId ?: return
        val thisRef = value as BytePlusDownloadManager

        if (videoId in thisRef.cancelledVideoIds) return
        val engineVideoId = thisRef.videoIdMap[videoId] ?: videoId

        FileLogger.d(
            "BytePlusDownloadManager",
            "Download state changed for $engineVideoId: $state"
        )
        // Only states 0, 1, 3, 4 and 5 change the reported state. Any other value is just logged.
        when (state) {
            3 -> {
                val writeLen = task.bytesReceived
                val totalLen = task.bytesExpectedToReceive
                // Uses the task's own byte counters, because this callback carries no lengths. For
                // example, 300 of 1200 bytes gives a paused percent of 25.
                val progress = if (totalLen > 0) ((writeLen * 100) / totalLen).toInt() else 0

                // The paused task stays in activeTasks so it can be found again later.
                thisRef.updateState(
                    engineVideoId,
                    DownloadPaused(engineVideoId, progress)
                )
            }
            4 -> {
                val error = task.error
                val errorMessage = error?.description ?: "Download failed"
                thisRef.updateState(
                    engineVideoId,
                    DownloadFailed(engineVideoId, errorMessage)
                )
                thisRef.activeTasks.remove(engineVideoId)
            }
            5 -> {
                val filePath = task.availableLocalFilePath ?: ""
                thisRef.updateState(
                    engineVideoId,
                    DownloadCompleted(engineVideoId, filePath, task.bytesReceived)
                )
                thisRef.activeTasks.remove(engineVideoId)
            }
            0, 1 -> {
                thisRef.updateState(
                    engineVideoId,
                    DownloadQueued(engineVideoId)
                )
            }
        }
    }

    override fun downloaderWriteData(
        downloader: Downloader,
        task: DownloadTask?,
        writeLen: Long,
        totalLen: Long
    ) {
        // Only logged; progress is reported from downloaderOnProgress
        if (task == null) return
        // No cancelled check here, since nothing is updated.
        val videoId = task.videoId ?: return
        val thisRef = value as BytePlusDownloadManager
        val engineVideoId = thisRef.videoIdMap[videoId] ?: videoId

        FileLogger.d(
            "BytePlusDownloadManager",
            "Download write data for $engineVideoId: $writeLen/$totalLen (ignored, using onProgress)"
        )
    }

    suspend fun canBuyEpisode(showTheaterTypeResponse: SeriesEpisodeInfo?): Boolean {
        // firstOrNull suspends until the profile flow's first emission and yields null if the flow
        // completes empty.
        val profile = (value as ProfileUseCase).repository.getProfileFlow().firstOrNull() as Profile?
        if (profile == null) {
            FileLogger.e(
                "CanBuyEpisodeUseCase",
                "Error: Profile is null"
            )
            return false
        }
        if (showTheaterTypeResponse != null) {
            // The comparison is inclusive: a profile with 10 coins can buy an episode whose coin
            // price is 10.
            return profile.coin >= showTheaterTypeResponse.coin
        }
        // Missing episode info is treated as not purchasable.
        return false
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 0 adds detail to the default text.
            0 -> super.toString() + "{fragment=" + value + "}"
            else -> super.toString()
        }
    }

}
