/*
 * Runs one of twenty-two unrelated actions, picked by caseIndex, as a single suspend function
 * object, casting target to the type that action expects. Most branches return Unit; case 6
 * returns target itself, case 9 a list of subtitle cues, case 11 the int result of Log.d, and case
 * 14 a directory File. Cases 2–4 and 16–19 copy the view model's locale language into its state
 * flow through a compare-and-set retry loop. Cases 12 and 21 hand work to the companion's
 * startActivitySafely or to CoroutineLauncher, which logs, skips a null intent, then starts the
 * activity. The receiver argument is never read.
 */
package app.cache

import abbasi.android.filelogger.FileLogger
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.compose.foundation.text.input.internal.e_2
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.ads.AdManagerInit
import app.model2.AnalyticsEvents
import app.analytics.events.AnalyticsEvent
import app.analytics.events.LoginFailedEvent
import app.analytics.events.ScreenTracker
import app.appupdate.UpdateManager
import app.carousel.SlideViewModel
import app.context.CoroutineLauncher
import app.context.Dispatchers
import continuewatching.ContinueWatchingViewModel
import app.data.ResultHandle
import app.dubbed.DubbedViewModel
import app.exclusive.ExclusiveViewModel
import app.headless.HeadlessLauncher
import app.init.AppBase
import app.io.FileUtils
import app.listeners.VideoInfoCallback
import app.localdata.CacheRepository
import app.mainscreen.MainEventHandler
import app.mainscreen.MainViewModel
import app.model3.ComingSoonSeriesUiModel
import app.obtabex.ViewAllViewModel
import newreleases.NewReleasesViewModel
import app.player.PlayerSession
import app.player.PlayerWrapper
import app.player.parseTimestampMillis
import app.profile.ProfileEvent
import app.profile.ProfileViewModel
import app.season.ui.SeasonViewModel
import app.subtitles.SubtitleCue
import app.tasks.SuccessListenerAdapter
import app.update.AppUpdateViewModel
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.safedk.android.utils.Logger
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.strategy.StrategyManager
import dev.shorten.App
import dev.shorten.ui.presentation.activity.headless.HeadlessActivity
import dev.shorten.ui.presentation.activity.main.MainActivity
import okio.blackholeSink
import okio.buffer
import otp.OtpState
import java.io.File
import java.io.IOException

/**
 * Coroutine body shared by several launch sites; [caseIndex] selects which action runs against [target].
 */
class SuspendActionContinuation(
    val target: Any?,
    val caseIndex: Int,
) : suspend (Any?) -> Any? {
    /**
     * caseIndex is fixed at construction, so each instance always runs the same branch; a target
     * of the wrong type makes the cast throw ClassCastException, and any index outside 0..20 falls
     * to the MainActivity branch.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Trims the cache and rewrites the journal once enough operations piled up.
                val it = target as DiskLruCache
                // Everything below runs under the cache's lock, so trimming and the journal
                // rewrite cannot interleave with other code that synchronizes on the same lock.
                synchronized(it.lock) {
                    if (!it.initialized || it.closed) {
                        return Unit
                    }
                    // A failed trim is only recorded in mostRecentTrimFailed, not thrown, so the
                    // journal rewrite below is still attempted.
                    try {
                        it.trimToSize()
                    } catch (e: IOException) {
                        it.mostRecentTrimFailed = true
                    }
                    try {
                        // The rewrite needs at least 2000 operations since the last one; at 1999
                        // nothing is rewritten.
                        if (it.operationsSinceRewrite >= 2000) {
                            it.writeJournal()
                        }
                    } catch (e: IOException) {
                        it.mostRecentRebuildFailed = true
                        // After a failed rewrite, journal writes go to an okio blackhole sink, so
                        // later writes are discarded instead of throwing.
                        it.journalWriter = blackholeSink().buffer()
                    }
                }
                return Unit
            }
            1 -> {
                (target as ProfileViewModel).dispatch(ProfileEvent)
                return Unit
            }
            2 -> {
                val it = target as SeasonViewModel
                val stateFlow = it.state
                // Re-reads the current state and retries whenever another writer changed it
                // between the read and the set, so concurrent updates are not lost; only language
                // is replaced and every other field comes from the latest value.
                do {
                    val current = stateFlow.value
                } while (!stateFlow.compareAndSet(current, current.copy(language = it.locale.language)))
                return Unit
            }
            3 -> {
                // Same retry loop as case 2, for SlideViewModel.
                val it = target as SlideViewModel
                val stateFlow = it.state
                do {
                    val current = stateFlow.value
                } while (!stateFlow.compareAndSet(current, current.copy(language = it.locale.language)))
                return Unit
            }
            4 -> {
                // Same retry loop as case 2, for ViewAllViewModel.
                val it = target as ViewAllViewModel
                val stateFlow = it.state
                do {
                    val current = stateFlow.value
                } while (!stateFlow.compareAndSet(current, current.copy(language = it.locale.language)))
                return Unit
            }
            5 -> {
                // The state may hold no engine yet; the ?. calls then skip both the resolution
                // setting and the listener.
                val engine = (target as MutableState<*>).value as TTVideoEngine?
                engine?.configResolution(Resolution.ExtremelyHigh)
                engine?.setVideoInfoListener(VideoInfoCallback(15))
                return Unit
            }
            6 -> {
                // Returns target unchanged; the cast only checks that it is a ResultHandle.
                return (target as ResultHandle)
            }
            7 -> {
                val vm = target as MainViewModel
                // Launches MainEventHandler in the view model's scope and returns at once without
                // waiting for it.
                CoroutineLauncher.launch(
                    vm.viewModelScope,
                    block = MainEventHandler(vm, null, 1)
                )
                return Unit
            }
            8 -> {
                val it = target as App
                // AppBase runs on its own named thread, off the calling coroutine's thread;
                // priority 5 equals Thread.NORM_PRIORITY.
                val thread = Thread(AppBase(it, 16))
                thread.setName("VideoPlayerInit")
                thread.setPriority(5)
                thread.start()
                return Unit
            }
            9 -> {
                // Parses SRT-style cues: a "start --> end" line followed by text lines up to a blank line.
                val path = (target as String).removePrefix("file://")
                return try {
                    val cues = ArrayList<SubtitleCue>()
                    val lines = FileUtils.read(File(path))
                    var i = 0
                    while (i < lines.size) {
                        val line = lines[i].trim()
                        // Lines without an arrow, such as cue numbers or stray blanks, are skipped
                        // one at a time.
                        if (line.contains("-->")) {
                            val arrow = line.indexOf("-->", 0)
                            val start = parseTimestampMillis(line.substring(0, arrow).trim())
                            val after = line.substring(arrow + 3).trim()
                            // The end time is only the text after the arrow up to the first space,
                            // so for "00:00:01,000 --> 00:00:02,500 X" it parses "00:00:02,500"
                            // and drops " X".
                            val end = parseTimestampMillis(after.substringBefore(" "))
                            val text = StringBuilder()
                            i++
                            while (i < lines.size && lines[i].trim().length > 0) {
                                if (text.length > 0) text.append("\n")
                                text.append(lines[i].trim())
                                i++
                            }
                            if (text.length > 0) cues.add(SubtitleCue(start, end, text.toString()))
                        } else {
                            i++
                        }
                    }
                    cues
                } catch (unused: Exception) {
                    emptyList<SubtitleCue>()
                }
            }
            10 -> {
                val it = target as PlayerSession
                val series = it.series
                val episode = it.episode
                // When episode is null, episode?.number.toString() gives the string "null" rather
                // than failing.
                ScreenTracker.logEvent(
                    AnalyticsEvents.seriesDetailScreen.copy(
                        params = mapOf(
                            Pair("serie slug", series.slug),
                            Pair("episode number", episode?.number.toString()),
                            Pair("previous page", series.previousPage ?: "")
                        )
                    )
                )
                // Looks up episode 0 when there is no episode; a missing detail reports label "1".
                val detail = it.episodeDetail(episode?.number ?: 0)
                ScreenTracker.logEvent(
                    AnalyticsEvent(
                        series.slug,
                        episode?.number.toString(),
                        detail?.label ?: "1",
                        series.source ?: "",
                        series.previousPage ?: ""
                    )
                )
                return Unit
            }
            11 -> {
                // Engine-wide strategy settings are applied before the listener is installed and
                // the id is read.
                TTVideoEngine.enableEngineStrategy(1, 0)
                TTVideoEngine.enableEngineStrategy(2, 0)
                TTVideoEngine.setStrategySources(emptyList())
                StrategyManager.instance().enableReleasePreRenderEngineInstanceByLRU(true)
                val wrapper = target as PlayerWrapper
                TTVideoEngine.setEngineStrategyListener(StrategyListenerAdapter(wrapper, 27))
                val unionId: String = TTVideoEngine.getEngineUniqueId(wrapper.context)
                // The unique id is stored and isInitialized set only after the listener is in
                // place; the branch returns Log.d's int result.
                wrapper.unionId = unionId
                wrapper.isInitialized = true
                return Log.d("PlayerWrapper", "PlayerWrapper initialized successfully with unionId: $unionId")
            }
            12 -> {
                val it = target as HeadlessLauncher
                val intent = Intent(it.context, HeadlessActivity::class.java)
                // Android requires FLAG_ACTIVITY_NEW_TASK when the context starting the activity
                // is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivitySafely(it.context, intent)
                return Unit
            }
            13 -> {
                val it = target as OtpState
                // Logs a failed login only in the error state; a null message is sent as an empty
                // string.
                if (it.isError) {
                    ScreenTracker.logEvent(LoginFailedEvent(it.errorMessage ?: ""))
                }
                return Unit
            }
            14 -> {
                val it = target as CacheRepository
                val internal = File(it.appContext.getCacheDir(), "api_cache")
                // The result of mkdirs is not checked, so the File is returned whether or not the
                // directory could be created.
                if (!internal.exists()) internal.mkdirs()
                return internal
            }
            15 -> {
                val data = target as ComingSoonSeriesUiModel?
                if (data != null) {
                    ScreenTracker.logEvent(
                        AnalyticsEvents.comingSoonClicked.copy(
                            params = mapOf(Pair("serie slug", data.slug), Pair("date", data.date))
                        )
                    )
                }
                return Unit
            }
            16 -> {
                val vm = target as ContinueWatchingViewModel
                val stateFlow = vm.state
                do {
                    val current = stateFlow.value
                } while (!stateFlow.compareAndSet(current, current.copy(language = vm.locale.language)))
                return Unit
            }
            17 -> {
                val vm = target as DubbedViewModel
                val stateFlow = vm.state
                do {
                    val current = stateFlow.value
                } while (!stateFlow.compareAndSet(current, current.copy(language = vm.locale.language)))
                return Unit
            }
            18 -> {
                val vm = target as ExclusiveViewModel
                val stateFlow = vm.state
                do {
                    val current = stateFlow.value
                } while (!stateFlow.compareAndSet(current, current.copy(language = vm.locale.language)))
                return Unit
            }
            19 -> {
                val vm = target as NewReleasesViewModel
                val stateFlow = vm.state
                do {
                    val current = stateFlow.value
                } while (!stateFlow.compareAndSet(current, current.copy(language = vm.locale.language)))
                return Unit
            }
            20 -> {
                val vm = target as AppUpdateViewModel
                // Only a success listener is attached, so the branch returns before the update
                // info arrives and a failed request reaches no callback here.
                val task = (vm.updateManager as UpdateManager).requestUpdateInfo()
                val callback = e_2(vm, 11)
                task.addOnSuccessListener(SuccessListenerAdapter(callback, 1))
                return Unit
            }
            else -> {
                val it = target as MainActivity
                val adManager = it.adManager
                val ump = it.ump
                // A second call while initialization is running or done only logs a warning; the
                // flag is set before the launch, so calls after this one also return early.
                if (adManager.isInitializing || adManager.isInitialized) {
                    FileLogger.w("AdManager", "AdManager already initializing or initialized")
                    return Unit
                } else adManager.isInitializing = true
                val initializationConfiguration = AppLovinSdkInitializationConfiguration.builder("YOUR_APPLOVIN_SDK_KEY")
                    .setMediationProvider("max")
                // AdManagerInit runs on the IO dispatcher in the ad manager's own scope; this
                // branch does not wait for it.
                CoroutineLauncher.launch(
                    adManager.scope,
                    Dispatchers.IO,
                    block = AdManagerInit(it, initializationConfiguration, adManager, ump, null)
                )
                return Unit
            }
        }
    }

    companion object {
        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            // The log line is written before the null check, so it appears even when no activity
            // is started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
