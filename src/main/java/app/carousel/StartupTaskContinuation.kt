package app.carousel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlin.coroutines.Continuation
import abbasi.android.filelogger.FileLogger
import android.app.Activity
import android.content.Context
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.analytics.events.AnalyticsPageEvent
import app.analytics.events.ScreenTracker
import app.consent.ConsentManager
import app.consent.ConsentStatus
import app.grid.GridEffectCollector
import app.launch.StartupTaskOpen
import app.login.SocialLoginUiState
import app.login.SocialLoginViewModel
import app.main.ShortenViewModel
import app.model3.SeriesEpisode
import app.navigation.NavDispatcher
import app.paywall.SharedPayWallViewModel
import app.player.VideoState
import app.subtitle.SrtFileLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Runs one of several startup tasks; the meaning of each argument depends on the variant.
class StartupTaskContinuation(
    private var variant: Int,
    private var firstArg: Any?,
    private var secondArg: Any?,
    private var thirdArg: Any?,
    private var fourthArg: Any?,
    private var fifthArg: Any?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The consent step (variant 4) as MainDialogHost launches it: the activity's context, the
     * shared view model, the consent status and the consent manager. The continuation is unused.
     */
    constructor(context: Any?, viewModel: Any?, consentState: Any?, consentManager: Any?, continuation: Continuation<*>?) :
        this(4, null, context, viewModel, consentState, consentManager)

    /** Run as an effect's block: the variant's task, its result dropped. */
    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }
    /**
     * Returns the awaited task result for the fallback variant and Unit for every other variant.
     * The fallback variant, Coil's request internals, stands in StartupTaskContinuationLeftOut.kt.
     */
    suspend fun run(): Any? {
        when (variant) {
            0 -> {
                val loadKeyState = firstArg as MutableState<Int>
                val adsEnabledState = secondArg as MutableState<Boolean>
                val forceReloadState = thirdArg as MutableState<Boolean>
                val hasSetContentState = fourthArg as MutableState<Boolean>
                val adVisibleState = fifthArg as MutableState<Boolean>
                when {
                    // A key of 0 leaves all five states untouched.
                    loadKeyState.value == 0 -> Unit
                    else -> {
                        // Flags are cleared before the 2 s wait and set afterwards, so observers
                        // see a false-to-true change. Ads stay off and hidden.
                        adsEnabledState.value = false
                        setFlagState(forceReloadState, false)
                        setFlagValue(hasSetContentState, false)
                        adVisibleState.value = false
                        delay(2_000L)
                        setFlagState(forceReloadState, true)
                        setFlagValue(hasSetContentState, true)
                    }
                }
            }

            1 -> {
                // Suspends here until the collection ends, so run does not return before then.
                val `$this$collect$iv` = secondArg as SharedFlow<Any?>
                `$this$collect$iv`.collect(
                    GridEffectCollector(
                        thirdArg as NavDispatcher,
                        fourthArg as Function1<Any?, Unit>,
                        fifthArg as LazyStaggeredGridState,
                        firstArg as MutableState<Any?>
                    )
                )
            }

            2 -> {
                val srtContentState = secondArg as MutableState<List<Any?>>
                val videoState = thirdArg as VideoState
                val selectedSrtSubtitleId = fourthArg as Int?
                val episode = fifthArg as SeriesEpisode?
                when {
                    // Any failed check leaves srtContentState holding its previous list.
                    !videoState.srtEnabled || selectedSrtSubtitleId == null -> Unit
                    episode == null -> Unit
                    else -> {
                        // With duplicate ids, the first matching subtitle wins. No subtitle list
                        // or no match gives a null url.
                        val srtSubtitle = episode.subtitles
                            ?.firstOrNull { subtitle ->
                                subtitle.id == selectedSrtSubtitleId
                            }
                        val srtUrl = srtSubtitle?.url
                        when {
                            srtUrl == null -> Unit
                            !srtUrl.startsWith("file://") -> Unit
                            else -> {
                                // Only local subtitle files are loaded
                                val srtItems = withContext(Dispatchers.IO, SrtFileLoader(srtUrl))

                                // Assigned after withContext returns, outside the IO dispatcher.
                                srtContentState.value = srtItems
                            }

                        }
                    }
                }
            }

            3 -> {
                val payWallViewModel = firstArg as SharedPayWallViewModel
                val openPayWall = secondArg as SocialLoginViewModel
                val uiState = thirdArg as State<SocialLoginUiState>
                // Tracks the page before subscribing. A null screenName is sent as an empty
                // string.
                ScreenTracker.track(
                    AnalyticsPageEvent(
                        uiState.value.route,
                        payWallViewModel.screenName ?: "",
                        ""
                    )
                )
                T9.i0_2(openPayWall.payWallEvents).j(
                    StartupTaskOpen(
                        recomposeSlot = fourthArg as (() -> Unit),
                        navigateSlot = fifthArg as NavDispatcher
                    )
                )
            }

            4 -> {
                val currentActivity = secondArg as Context
                val shortenShared = thirdArg as ShortenViewModel
                val consentStatusState = fourthArg as State<ConsentStatus>
                // Logs the status before either branch runs.
                FileLogger.e("MainActivity", "consentStatus: ${consentStatusState.value}")
                when {
                    // Any code other than 2 resolves at once without showing a form.
                    consentStatusState.value.status != 2 -> {
                        shortenShared.onConsentResolved()
                    }

                    else -> {
                        when {
                            // With code 2 and a non-Activity context, no form is shown and
                            // onConsentResolved is never called.
                            currentActivity !is Activity -> Unit
                            else -> {
                                val consentManager = fifthArg as ConsentManager
                                consentManager.showConsentForm(currentActivity)
                                // Resolution is only reported after showConsentForm returns.
                                shortenShared.onConsentResolved()
                            }
                        }
                    }

                }
            }

        }
        return Unit
    }
}
