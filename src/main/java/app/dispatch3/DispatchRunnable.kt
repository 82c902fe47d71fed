/*
 * Runs one of several actions, chosen by an integer kind, as a Runnable. The two stored arguments
 * are cast to whatever types that kind's branch expects. Kinds 0 to 5 each have their own branch,
 * and every other value dispatches an event pair.
 */
package app.dispatch3

import android.content.Context
import android.util.Log
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import com.google.android.exoplayer2.source.MediaPeriodId
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.source.ads.ServerSideAdInsertionMediaSource
import com.google.firebase.perf.metrics.AppStartTrace
import app.media.AdInsertionEvent
import app.events.EventDispatcher
import app.events.EventPair
import app.perf.AppEvent
import app.perf.EventBuilder
import app.perf.SessionState

/**
 * The caller must pair kind with arguments of the matching types, because each branch casts first
 * and second unchecked and throws on a mismatch.
 */
class DispatchRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val effects = first as DeleteAccountEffects
                val context = second as Context?
                if (effects.sharedPreferences == null && context != null) {
                    effects.sharedPreferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }
            1 -> {
                val message = first as String
                val violation = second as Violation
                FragmentStrictMode.a
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $message", violation)
                // Logging happens before the throw so the message is recorded; the violation then
                // propagates out of run to whatever thread executes this.
                throw violation
            }
            2 -> {
                val appStartTrace = first as AppStartTrace
                val anr = appStartTrace.c
                val builder = second as EventBuilder
                anr.c(builder.build() as AppEvent, SessionState.FOREGROUND_BACKGROUND)
            }
            3 -> {
                val listener = first as com.google.android.exoplayer2.source.ads.a_2
                val periodId: MediaPeriodId = second as MediaSource.MediaPeriodId
                val adsMediaSource: AdsMediaSource = listener.b
                // The ad group and ad index come from the period id, so the loader is told which
                // ad in which group finished preparing.
                adsMediaSource.adsLoader.handlePrepareComplete(adsMediaSource, periodId.adGroupIndex, periodId.adIndexInAdGroup)
            }
            4 -> {
                (first as com.google.android.exoplayer2.source.ads.b).let {
                    val adPlaybackState = second as AdPlaybackState
                    // The playback state is forwarded only while it.b is false; otherwise it is
                    // dropped.
                    if (!it.b) {
                        it.c.onAdPlaybackState(adPlaybackState)
                    }
                }
            }
            5 -> {
                ServerSideAdInsertionMediaSource.a(first as ServerSideAdInsertionMediaSource, second as AdInsertionEvent)
            }
            else -> {
                // Every kind outside 0 to 5 lands here, negative values included.
                val dispatcher = first as EventDispatcher
                val pair = second as EventPair
                dispatcher.dispatch(pair.first, pair.second)
            }
        }
    }
}
