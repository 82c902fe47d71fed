@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose

// stays out: kinds of ShortenCoroutine that nothing creates, moved aside unchanged (kind 14, the
// coroutine library's own interruptible blocking call under app names; 1, 2, 4, 7, 13, 15, 21, 23, 25,
// 26, 28 and else, bodies of other versions that wait for Home, Downloads, the activities).

import app.exclusive.ExclusiveLambda
import blocking.BlockingTask
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ThreadState
import kotlinx.coroutines.job
import abbasi.android.filelogger.FileLogger
import app.ads4.AdManager
import app.analytics.events.DubbingShowed
import android.app.Activity
import android.os.Build
import android.util.Log
import com.teldetro.aresx.core.helper.AresXResponse
import dev.shorten.common.notification.RemoteMessagingService
import dev.shorten.ui.presentation.activity.main.MainActivity
import dev.shorten.ui.presentation.prelaunch.PreLaunchActivity
import app.compose.util.LambdaDispatch
import app.series.ui.DownloadsViewModel
import app.foryou.ForYouActions
import app.foryou.PlayerEventHandler
import home.DefaultHomeActions
import app.model2.DownloadedSeries
import app.profile2.PaymentActions
import app.paywall.HomeProductRequest
import pip.PipManager
import app.player.PayWallInfo
import app.player.VideoState
import app.paywall3.PaywallManager
import app.paywall3.PaywallSession
import app.startup.AppBootstrap
import startup.BootstrapCoroutine
import home.HomeViewModel

internal fun ShortenCoroutine.leftOutKind(result: Result<Any?>): Any? {
        when (caseIndex) {
            28 -> {
                result.throwOnFailure()
                // The push token is sent only once init response data exists. Otherwise this run
                // does nothing.
                if (AresXResponse.simpleInitResponseData != null) {
                    (this.capture2 as RemoteMessagingService).sendPushToken.send(this.capture1 as String)
                }
                return Unit
            }
            26 -> {
                val profile = this.capture2 as Profile?
                result.throwOnFailure()
                // A null profile leaves the payment state unchanged.
                if (profile != null) {
                    val uiState = (this.capture1 as PaymentActions).uiState
                    // Retries until no other update lands between the read and the write. The copy
                    // is built from the value read in that pass, so concurrent changes to other
                    // fields are kept.
                    while (true) {
                        val value = uiState.value
                        if (uiState.compareAndSet(value, value.copy(coin = profile.coin, userId = profile.id, isSubscribed = profile.isSubscribe, showPaymentManagementButton = profile.showPaymentManagementButton, showWebToAppPurchased = profile.showWebToAppPurchased))) {
                            break
                        }
                    }
                }
                return Unit
            }
            25 -> {
                result.throwOnFailure()
                val activity = this.capture2 as PreLaunchActivity
                activity.handleLaunch()
                activity.aresXUtils.storeIsPremium(1)
                // A null capture is tracked as an empty string.
                val str = (this.capture1 as String?) ?: ""
                Analytics.track(Analytics.errorNotificationId, str)
                return Unit
            }
            23 -> {
                result.throwOnFailure()
                val playerViewModel = this.capture2 as PlayerViewModel
                // Playback is paused before the paywall info is set on the state.
                playerViewModel.playbackController.setPlaying(false)
                val uiState = playerViewModel.uiState
                val episode = this.capture1 as SeriesEpisode
                while (true) {
                    val value = uiState.value
                    if (uiState.compareAndSet(value, value.copy(payWallInfo = PayWallInfo(episode, null, true, false)))) {
                        return Unit
                    }
                }
            }
            21 -> {
                result.throwOnFailure()
                ScreenTracker.logEvent(DubbingShowed((this.capture2 as VideoState).dubbing.language, (this.capture1 as SeriesEpisode).number.toString()))
                return Unit
            }
            15 -> {
                result.throwOnFailure()
                val videoState = this.capture2 as VideoState
                Log.d("PlayerScreen", "PiP: isPremium changed to " + videoState.isPremium)
                val isPremium = videoState.isPremium
                // The premium flag always reaches PipManager. Auto-enter PiP is configured only on
                // API 26 and above, and only when the activity is a MainActivity.
                PipManager.setPremium(isPremium)
                if (Build.VERSION.SDK_INT >= 26) {
                    val activity = this.capture1 as Activity
                    if (activity is MainActivity) {
                        MainActivity.setupAutoEnterPip(activity, isPremium)
                    }
                }
                return Unit
            }
            13 -> {
                result.throwOnFailure()
                val paywallSession = this.capture2 as PaywallSession
                // A null session id is passed as an empty string.
                val id = paywallSession.id ?: ""
                PaywallManager.handlePurchaseCompleted(id, paywallSession.extra as Map<String, String>, (this.capture1 as HomeProductRequest).product.storeProduct)
                return Unit
            }
            7 -> {
                result.throwOnFailure()
                val uiState = (this.capture2 as HomeViewModel).uiState
                while (true) {
                    val value = uiState.value
                    if (uiState.compareAndSet(value, value.copy(dailyCheckInDialog = null))) {
                        break
                    }
                }
                // this path always ends in a NullPointerException
                (this.capture1 as DefaultHomeActions).javaClass
                throw NullPointerException()
            }
            4 -> {
                result.throwOnFailure()
                // Every run registers a new listener. None is removed here.
                AdManager.addListener(this.capture2 as AdManager, PlayerEventHandler(this.capture1 as ForYouActions, 0))
                return Unit
            }
            2 -> {
                val list = this.capture2 as List<DownloadedSeries>
                result.throwOnFailure()
                val mutableState = (this.capture1 as DownloadsViewModel).mutableState
                while (true) {
                    val value = mutableState.value
                    val selectedSeries = value.selectedSeries
                    // The selection survives only if the new list holds a series with the same
                    // seriesHash. Otherwise it is cleared, for example when the list is empty.
                    val matchingSeries = if (selectedSeries != null) {
                        list.firstOrNull { it.seriesHash == selectedSeries.seriesHash }
                    } else {
                        null
                    }
                    if (mutableState.compareAndSet(value, value.copy(series = list, selectedSeries = matchingSeries, isLoading = false))) {
                        return Unit
                    }
                }
            }
            1 -> {
                result.throwOnFailure()
                val purchaseError = this.capture2 as BonusPurchaseError
                // Only failures the user did not cancel produce the notification.
                if (!purchaseError.userCancelled) {
                    (this.capture1 as BonusViewModel).eventsLocalization.javaClass
                    Analytics.track(Analytics.IN_APP_NOTIFICATION, InAppNotification(message = "SHORTEN_PAYMENT_FAIL_NOTIFY"))
                }
                return Unit
            }
            else -> {
                val bootstrap = this.capture2 as AppBootstrap
                result.throwOnFailure()
                try {
                    FileLogger.i("ShortenConfig", "Starting paywall initialization")
                    // launch returns right away, so failures inside BootstrapCoroutine do not
                    // reach the catch below. Only failures in starting it or in the dispatch that
                    // follows do.
                    bootstrap.scope.launch(block = BootstrapCoroutine(bootstrap, null, 0) as suspend CoroutineScope.() -> Unit)
                    (this.capture1 as LambdaDispatch).invoke()
                    FileLogger.i("ShortenConfig", "Paywall initialization completed successfully")
                } catch (e: Exception) {
                    // The fallback runs only for an Exception. Other Throwables propagate.
                    FileLogger.e("ShortenConfig", "Paywall initialization failed, running fallback", e)
                    try {
                        bootstrap.backendPaywallManager.initialize()
                        bootstrap.payWallProductsSource.startLoading()
                    } catch (e2: Exception) {
                        // A fallback failure is only logged, and the body still returns Unit.
                        FileLogger.e("ShortenConfig", "Fallback initialization also failed", e2)
                    }
                }
                return Unit
            }
            14 -> {
                result.throwOnFailure()
                val scopeContext = (this.capture2 as CoroutineScope).coroutineContext
                val task = this.capture1 as ExclusiveLambda
                try {
                    val threadState = ThreadState()
                    threadState.setup(scopeContext.job)
                    try {
                        // ThreadState ties this thread's interrupt to cancellation of the scope's
                        // job while the blocking task runs.
                        return BlockingTask.execute(task.arg as BlockingTask)
                    } finally {
                        // The interrupt flag is cleared even on failure, so a cancellation is not
                        // left pending on the thread for later work.
                        threadState.clearInterrupt()
                    }
                } catch (e: InterruptedException) {
                    // An interrupt is reported as coroutine cancellation, with the
                    // InterruptedException kept as the cause.
                    throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e)
                }
            }
        }
        return Unit
}
