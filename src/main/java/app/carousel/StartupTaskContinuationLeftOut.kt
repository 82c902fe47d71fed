package app.carousel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.analytics.events.AnalyticsPageEvent
import app.analytics.events.ScreenTracker
import app.launch.StartupTaskOpen
import app.login.SocialLoginUiState
import app.login.SocialLoginViewModel
import app.model3.SeriesEpisode
import app.navigation.NavDispatcher
import app.paywall.SharedPayWallViewModel
import app.player.VideoState
import app.size.Size2
import app.subtitle.SrtFileLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.target.TaskTarget
import app.task.TaskListener
import app.task.TaskOptions
import app.task.TaskSource
import app.work.PendingTask

/**
 * The fallback variant of [StartupTaskContinuation]: an image request of Coil's internals (size,
 * source key, target, options, listener) awaited on classes that are not Coil's public API; no app
 * code creates it. Variants 2 and 3 (another version's subtitle loader and social-login paywall),
 * which nothing creates either, moved here unchanged. Kept here, out of the build.
 */
class StartupTaskContinuationLeftOut(
    private var firstArg: Any?,
    private var secondArg: Any?,
    private var thirdArg: Any?,
    private var fourthArg: Any?,
    private var fifthArg: Any?,
) {
    suspend fun run(): Any? {
        when (0) {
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

            else -> {
                val size = firstArg as Size2
                // The same size is passed twice. The listener is only passed as a non-null flag
                // and never invoked here.
                return PendingTask(
                    size,
                    (secondArg as TaskSource).config.key,
                    0,
                    size,
                    thirdArg as TaskTarget,
                    fourthArg as TaskOptions,
                    (fifthArg as TaskListener?) != null
                ).await()
            }
        }
        return Unit
    }
}
