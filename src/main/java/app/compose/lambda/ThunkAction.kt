/*
 * Wraps a deferred action as a no-argument function whose behaviour kind selects. All three
 * constructors fill the same four fields, and invoke casts receiver and payload back to the types
 * that kind implies.
 */
package app.compose.lambda

import app.analytics.events.CommonEvent
import app.analytics.events.EpisodeProgress
import app.analytics.events.ProgressState
import app.analytics.events.Property
import app.analytics.events.ScreenTracker
import app.model2.AnalyticsEvents
import app.model3.SeriesDetail
import app.model3.SeriesEpisode
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

import kotlin.jvm.internal.Ref

class ThunkAction : () -> Any? {
    @JvmField
    val kind: Int

    @JvmField
    val receiver: Any?

    @JvmField
    val payload: Any?

    @JvmField
    val index: Int

    /**
     * Sets kind 3, so invoke later passes options[index] to callback.
     */
    constructor(index: Int, options: List<*>, callback: Function1<*, *>) {
        kind = 3
        receiver = callback
        payload = options
        this.index = index
    }

    /**
     * The caller's kind must match what invoke expects of receiver and payload for that kind, or
     * the casts there throw ClassCastException.
     */
    constructor(receiver: Any?, index: Int, kind: Int, payload: Any?) {
        this.kind = kind
        this.index = index
        this.receiver = receiver
        this.payload = payload
    }

    /**
     * Sets kind 1, so invoke records progress for this series and then calls callback.
     */
    constructor(series: SeriesDetail, index: Int, callback: Function2<*, *, *>) {
        kind = 1
        receiver = series
        this.index = index
        payload = callback
    }

    @OptIn(InternalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        val kind = this.kind
        val index = this.index
        val payload = this.payload
        val receiver = this.receiver
        // Any kind other than 0, 1 and 2 reaches the last branch, which calls receiver with
        // payload[index].
        when (kind) {
            // Kind 0 expects a one-argument callback as receiver and a ref holding a MutableState
            // of TextFieldValue as payload. It tracks the submitted option first, then hands the
            // callback the index with the current text.
            0 -> {
                val function = receiver as Function1<Any?, Any?>
                val ref = payload as Ref.ObjectRef<*>
                ScreenTracker.track(
                    CommonEvent.create(
                        AnalyticsEvents.OPTION_SUBMITTED,
                        Property("options", optionLabel(index)),
                        null,
                        null,
                        null,
                        123
                    )
                )
                function.invoke(
                    DeleteAccountOption(index, ((ref.element as MutableState<*>).value as TextFieldValue).text)
                )
                return Unit
            }
            // Kind 1 tracks a FINISHED progress event with the count of unlocked episodes and the
            // number of the episode at index, or an empty string when index is out of range. It
            // then calls the callback with (true, true).
            1 -> {
                val series = receiver as SeriesDetail
                val function = payload as Function2<Any?, Any?, Any?>
                val episode = series.allPublishedEpisodes.getOrNull(index) as SeriesEpisode?
                ScreenTracker.track(
                    EpisodeProgress(
                        ProgressState.FINISHED,
                        series.slug,
                        index.toString(),
                        series.slug,
                        series.allPublishedEpisodes.count { !it.locked }.toString(),
                        if (episode != null) episode.number.toString() else ""
                    )
                )
                function.invoke(true, true)
                return Unit
            }
            // Kind 2 builds index object descriptors, each named receiver + "." + the payload's
            // element name at that position. For example, name "A" with index 2 and elements x and
            // y gives "A.x" and "A.y". index must not exceed the descriptor's element count.
            2 -> {
                val name = receiver as String
                val serializer = payload as SerialDescriptor
                val descriptors = arrayOfNulls<SerialDescriptor>(index)
                for (i in 0 until index) {
                    descriptors[i] = buildSerialDescriptor(name + "." + serializer.getElementName(i), StructureKind.OBJECT)
                }
                return descriptors
            }
            else -> {
                (receiver as Function1<Any?, Any?>).invoke((payload as List<*>)[index])
                return Unit
            }
        }
    }
}
