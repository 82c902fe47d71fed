package app.dispatch

import app.video.VideoCacheConfig

import app.tasks.DeepLinkHandler
import app.cache.DiskCacheEditor
import app.analytics.event.CacheSnapshot
import app.analytics.event.ReportSender
import app.sessions.EventWriter
import app.paywall.ui.AppUtils
import app.actions.ActionHandler
import app.safety.CrashShield
import app.filter.IgnoreFilter
import app.sheet.BottomSheetTask
import app.channel.ChannelHolder
import app.registry.ListenerRegistry
import android.app.Activity
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.credentials.exceptions.CreateCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.CreatePassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.GetRestoreCredential.CredentialProviderGetDigitalCredentialController
import androidx.credentials.playservices.controllers.GetSignInIntent.CredentialProviderGetSignInIntentController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.video.CompositingVideoSinkProvider
import com.applovin.adview.AppLovinFullscreenActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.messaging.r
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.A0_2
import com.inmobi.media.D4_2
import com.inmobi.media.M8_2
import com.inmobi.media.Q5_2
import com.inmobi.media.Sn
import com.inmobi.media.W1_2
import com.inmobi.media.ci
import com.inmobi.media.hi
import com.inmobi.media.mo
import com.inmobi.media.z2_2
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import kotlin.collections.N_2

// TaskRunner's library branches, out of the build: each is a library's own runnable against its
// obfuscated members (the app's kind 16, the video player init, stays in TaskRunner).
internal fun TaskRunner.runLibraryTask() {
        // Any id outside 0–28, negatives included, falls through to the AppLovinFullscreenActivity
        // branch.
        when (taskId) {
            0 -> {
                val extractor = target as LayoutListener
                val activityRef = extractor.activity
                // Inside the guard, ordinary exceptions are dropped by the inner catch. Only
                // Errors reach handleThrowable.
                if (!CrashShield.isCrashing(LayoutListener::class.java)) {
                    try {
                        try {
                            val decorView = AppUtils.getRootView(activityRef.get() as Activity?)
                            val activity = activityRef.get() as Activity?

                            if (decorView != null && activity != null) {
                                val prunedTree = CloseAction.collectViews(decorView)

                                for (view in prunedTree) {
                                    if (IgnoreFilter.shouldIgnore(view)) continue

                                    val text = CloseAction.getText(view)
                                    if (text.isNotEmpty()) {
                                        // A view whose text is longer than 300 characters is
                                        // skipped. An empty text is skipped as well.
                                        if (text.length > 300) continue

                                        val strategies = EngineStrategyListener.registered
                                        val activityName = activity.localClassName
                                        AdInfo2.attach(view, decorView, activityName)
                                    }
                                }
                            }
                        } catch (_: Exception) {
                        }
                    } catch (th: Throwable) {
                        CrashShield.handleThrowable(LayoutListener::class.java, th)
                    }
                }
            }
            1 -> InMobiAudio.a(target as InMobiAudio)
            2 -> MaterialButton.a(target as MaterialButton)
            3 -> (target as CarouselLayoutManager).requestLayout()
            4 -> A0_2.a(target as A0_2)
            5 -> D4_2.a(target as D4_2)
            6 -> M8_2.a(target as Q5_2)
            7 -> Sn.c(target as Sn)
            8 -> W1_2.a(target as W1_2)
            9 -> ci.a(target as ci)
            10 -> hi.a(target as hi)
            11 -> mo.a(target as mo)
            12 -> z2_2.a(target as z2_2)
            13 -> {
                val editor = target as DiskCacheEditor
                (editor.state as AtomicReference<Any?>).set(null)
                // Counts are copied under both locks so later writes to the snapshot can't change
                // what gets sent, and the report itself is written after the locks are released.
                // If the reference is unmarked, counts stays null and nothing is sent.
                var counts: Map<String, Int>? = null
                synchronized(editor) {
                    val ref = editor.data as AtomicMarkableReference<CacheSnapshot>
                    if (ref.isMarked) {
                        val snapshot = ref.reference
                        synchronized(snapshot) {
                            counts = Collections.unmodifiableMap(HashMap(snapshot.entries))
                        }
                        // Clearing the mark keeps the same snapshot from being reported again
                        // until something marks it once more.
                        ref.set(ref.reference, false)
                    }
                }


                counts?.let { countMap: Map<String, Int> ->
                    val writer = editor.owner as EventWriter
                    val sender = writer.sender as ReportSender
                    sender.write(writer.taskType as String?, countMap, editor.closed)
                }
            }
            14 -> (target as ActionHandler).handle()
            15 -> LevelPlayNativeAd.c(target as LevelPlayNativeAd)
            17 -> {
                val messaging = target as r
                val channel = messaging.f as ChannelHolder
                (channel as ListenerRegistry).post(DeepLinkHandler(messaging, 15))
            }
            18 -> RippleHostView.a(target as RippleHostView)
            19 -> {
                val delegate = target as AndroidComposeViewAccessibilityDelegateCompat
                val intList = AndroidComposeViewAccessibilityDelegateCompat.P
                // Each trace section ends in a finally block so the sections stay balanced when a
                // step throws. The second section opens only after the first has closed.
                android.os.Trace.beginSection("measureAndLayout")
                try {
                    delegate.e.a(true)
                } finally {
                    android.os.Trace.endSection()
                }
                android.os.Trace.beginSection("checkForSemanticsChanges")
                try {
                    delegate.n()
                } finally {
                    android.os.Trace.endSection()
                }
                // K is reset only when both steps finish. If either throws, K keeps its old value.
                delegate.K = false
            }
            20 -> (target as CredentialProviderBeginSignInController).h().a(GetCredentialUnknownException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."))
            // If h is null, this throws instead of delivering the failure.
            21 -> {
                ((target as CredentialProviderCreatePasswordController).h
                    ?: throw UninitializedPropertyAccessException("lateinit property callback has not been initialized")).a(
                        CreateCredentialUnknownException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.")
                    )
            }
            22 -> (target as CredentialProviderGetDigitalCredentialController).g().a(GetCredentialUnknownException("No provider data returned."))
            23 -> (target as CredentialProviderGetSignInIntentController).i().a(GetCredentialUnknownException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."))
            24 -> {
                val processLifecycleOwner = target as ProcessLifecycleOwner
                val registry = processLifecycleOwner.g
                if (processLifecycleOwner.c == 0) {
                    processLifecycleOwner.d = true
                    registry.f(Lifecycle.Event.ON_PAUSE)
                }
                // ON_STOP needs d to be true, which this run or an earlier one set when it sent
                // ON_PAUSE, so stop is never sent before pause. e is set only after the stop event
                // is sent.
                if (processLifecycleOwner.b == 0 && processLifecycleOwner.d) {
                    registry.f(Lifecycle.Event.ON_STOP)
                    processLifecycleOwner.e = true
                }
            }
            25 -> DefaultAnalyticsCollector.Q(target as DefaultAnalyticsCollector)
            26 -> CompositingVideoSinkProvider.a(target as CompositingVideoSinkProvider)
            27 -> (target as androidx.core.util.Consumer<androidx.window.layout.WindowLayoutInfo?>).accept(
                androidx.window.layout.WindowLayoutInfo(
                    N_2.b
                )
            )
            28 -> {
                val task = target as BottomSheetTask
                // isPosted is cleared first so that this task can be posted again, including from
                // within continueSettling.
                task.isPosted = false

                val behavior = task.sheetBehavior as SideSheetBehavior<*>
                val helper = behavior.i
                // Settling goes on while the helper reports more work. Otherwise w is called with
                // the task's state, but only when h is 2.
                if (helper != null && helper.h()) {
                    task.continueSettling(task.state)
                } else if (behavior.h == 2) {
                    behavior.w(task.state)
                }
            }
            else -> AppLovinFullscreenActivity.b(target as AppLovinFullscreenActivity)
        }
}
