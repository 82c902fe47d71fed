/*
 * Packs two untyped values and an index into one object that serves as several unrelated callback
 * types: a task, a video-info listener, a log-message supplier and a listener-set event. Each
 * entry point casts first and second to the types it expects. The object therefore works only
 * through the entry point that matches how it was built, and any other call throws
 * ClassCastException. Each target receives the index unchanged, except in execute, which passes
 * index + 1.
 */
package app.player

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector

import com.ss.mediakit.medialoader.AVMDLLog
import com.ss.mediakit.net.AVMDLDNSParser
import com.ss.mediakit.net.AVMDLDNSParserListener
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoInfoListener
import com.ss.ttvideoengine.model.VideoModel

import app.dispatch2.TaskResult
import app.purchase.EventData
import app.sync.ExecutableTask

/**
 * Implements both the media3 and the exoplayer2 ListenerSet.Event, so one invoke serves either
 * listener set.
 */
class PlayerEventAdapter : VideoInfoListener, ExecutableTask, ListenerSet.Event<Any>,
    com.google.android.exoplayer2.util.ListenerSet.Event<Any>, AVMDLLog.LogMessageSupplier {
    /**
     * first and second hold whatever the chosen constructor received; their real types follow only
     * from kind or from the method called.
     */
    private val first: Any?
    private val second: Any?
    // Selects which wrapped callback invoke() dispatches to
    private val kind: Int
    /**
     * Forwarded to every target call; its meaning depends on that target.
     */
    private val index: Int

    /**
     * General form where the caller picks kind. Kind 2 goes to a player position change and 3 to
     * media3 analytics; any other value goes to exoplayer2 analytics.
     */
    constructor(first: Any?, second: Any?, index: Int, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.index = index
    }

    /**
     * Fixes kind to 2, so invoke reports the position change to a media3 Player.Listener.
     */
    constructor(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, index: Int) {
        this.kind = 2
        this.index = index
        this.first = oldPosition
        this.second = newPosition
    }

    /**
     * Fixes kind to 0, which invoke treats as the exoplayer2 branch; onFetchedVideoInfo expects
     * this form.
     */
    constructor(
        callback: (Int, Array<Resolution>, Resolution) -> Unit,
        index: Int,
        engine: TTVideoEngine
    ) {
        this.kind = 0
        this.first = callback
        this.index = index
        this.second = engine
    }

    /**
     * Expects first to be a TaskResult and second an EventData.
     */
    override fun execute(): Any? {
        val result = first as TaskResult
        val data = second as EventData
        // Schedules the data at the next index, for example 5 when index is 4, with false as the
        // last argument.
        result.scheduler.schedule(data, index + 1, false)
        return null
    }

    /**
     * Passes the stored index, the model's supported resolutions and the engine's current
     * resolution to the callback.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onFetchedVideoInfo(videoModel: VideoModel): Boolean {
        val callback = first as (Int, Array<Resolution>, Resolution) -> Unit
        val engine = second as TTVideoEngine
        val resolutionIndex: Int = index
        val supportResolutions: Array<Resolution> = videoModel.supportResolutions
        val currentResolution: Resolution = engine.currentResolution
        callback.invoke(resolutionIndex, supportResolutions, currentResolution)
        // Returns false whatever the callback does.
        return false
    }

    /**
     * Builds the log message on request by delegating to the parser with the stored listener,
     * string and index.
     */
    override fun get(): String {
        return AVMDLDNSParser.A(first as AVMDLDNSParserListener, second as String, index)
    }

    override fun invoke(listener: Any) {
        // Dispatch depends only on kind; the listener passed in must match the chosen branch.
        when (kind) {
            2 -> {
                val oldPosition = first as Player.PositionInfo
                val newPosition = second as Player.PositionInfo
                val playerListener = listener as Player.Listener
                SimpleBasePlayer.H(index, oldPosition, newPosition, playerListener)
            }
            3 -> {
                val eventTime = first as AnalyticsListener.EventTime
                val mediaItem = second as MediaItem
                val analyticsListener = listener as AnalyticsListener
                DefaultAnalyticsCollector.A(eventTime, mediaItem, index, analyticsListener)
            }
            else -> {
                val exoEventTime = first as com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime
                val exoMediaItem = second as com.google.android.exoplayer2.MediaItem
                val listener2 = listener as com.google.android.exoplayer2.analytics.AnalyticsListener
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.J(exoEventTime, exoMediaItem, index, listener2)
            }
        }
    }
}
