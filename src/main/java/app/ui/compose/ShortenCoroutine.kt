@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose

import abbasi.android.filelogger.FileLogger
import app.ads4.AdManager
import app.analytics.events.AnalyticsPageEvent
import app.analytics.events.DownloadSelectionShowed
import app.analytics.events.DubbingShowed
import app.analytics.events.ScreenTracker
import android.app.Activity
import android.os.Build
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.ss.ttm.player.PlaybackParams
import com.ss.ttvideoengine.SubDesInfoModel
import com.ss.ttvideoengine.TTVideoEngine
import com.teldetro.aresx.core.helper.AresXResponse
import dev.shorten.common.notification.RemoteMessagingService
import dev.shorten.ui.presentation.activity.main.MainActivity
import dev.shorten.ui.presentation.prelaunch.PreLaunchActivity
import app.compose.util.LambdaDispatch
import app.series.ui.DownloadsViewModel
import app.model3.InAppNotification
import app.model3.SeriesDetail
import app.model3.SeriesEpisode
import app.episodes.download.EpisodeDownloadState
import app.events.Analytics
import app.foryou.ForYouActions
import app.foryou.ForYouViewModel
import app.foryou.PlayerEventHandler
import home.DefaultHomeActions
import home.HomeViewModel
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.login.LoginState
import app.model2.BonusMissions
import app.model2.DownloadedSeries
import app.model2.Profile
import app.profile2.PaymentActions
import app.paywall.HomeProductRequest
import app.paywall.OnPurchaseError
import app.paywall.PaywallSheetViewModel
import app.paywall.SharedPayWallViewModel
import pip.PipManager
import app.player.PayWallInfo
import app.player.PlayerViewModel
import app.player.SubInfoCallback
import app.player.VideoSpeed
import app.player.VideoState
import app.paywall3.PaywallManager
import app.paywall3.PaywallSession
import app.startup.AppBootstrap
import startup.BootstrapCoroutine

/**
 * Suspend lambdas of several screens in one class; [caseIndex] selects the body.
 */
internal class ShortenCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Chooses the body that invokeSuspend runs. Values outside 0..28 fall through to the bootstrap
     * body at the end.
     */
    val caseIndex: Int
    val capture1: Any?
    var capture2: Any? = null

    constructor(capture1: Any?, completion: Continuation<Any?>?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.capture1 = capture1
    }

    constructor(capture2: Any?, capture1: Any?, completion: Continuation<Any?>?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.capture2 = capture2
        this.capture1 = capture1
    }

    /**
     * Each call builds a fresh instance, so runs never share capture2. For indexes outside the
     * list below, the argument is dropped and both captures are copied as they are.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        when (caseIndex) {
            // these lambdas receive their argument in capture2
            0, 2, 5, 9, 12, 14, 22, 24, 26 -> {
                // The argument is stored after construction because this constructor leaves
                // capture2 null.
                val coroutine = ShortenCoroutine(capture1, continuation, caseIndex)
                coroutine.capture2 = value
                return coroutine
            }
            else -> return ShortenCoroutine(capture2, capture1, continuation, caseIndex)
        }
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        // Runs the body at once with a successful Unit result and returns whatever invokeSuspend
        // returns.
        return (create(value, completion as Continuation<*>) as ShortenCoroutine).invokeSuspend(Result.success(Unit))
    }

    /**
     * Each body calls throwOnFailure, so a failed result is rethrown and none of the body's side
     * effects happen. Some bodies read capture2 before that call, and a non-null cast there throws
     * first if capture2 is null.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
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
            27 -> {
                result.throwOnFailure()
                val isFirstLogin = ((this.capture1 as State<*>).value as LoginState).isFirstLogin
                // A missing user id is logged as an empty string.
                val currentUserId = (this.capture2 as SharedPayWallViewModel).userId ?: ""
                ScreenTracker.logEvent(AnalyticsPageEvent(isFirstLogin, currentUserId, "home page"))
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
            24 -> {
                result.throwOnFailure()
                (this.capture1 as Function1<Any?, Any?>).invoke(this.capture2)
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
            22 -> {
                val profile = this.capture2 as Profile
                result.throwOnFailure()
                val uiState = (this.capture1 as PlayerViewModel).uiState
                while (true) {
                    val value = uiState.value
                    if (uiState.compareAndSet(value, value.copy(profile = profile))) {
                        return Unit
                    }
                }
            }
            21 -> {
                result.throwOnFailure()
                ScreenTracker.logEvent(DubbingShowed((this.capture2 as VideoState).dubbing.language, (this.capture1 as SeriesEpisode).number.toString()))
                return Unit
            }
            20 -> {
                val state = this.capture1 as MutableState<*>
                result.throwOnFailure()
                val num = this.capture2 as Int?
                if (num != null) {
                    (state.value as TTVideoEngine?)?.setIntOption(533, 1)
                    (state.value as TTVideoEngine?)?.setIntOption(530, num)
                } else {
                    (state.value as TTVideoEngine?)?.setIntOption(533, 0)
                }
                return Unit
            }
            19 -> {
                result.throwOnFailure()
                val engineState = this.capture2 as MutableState<*>
                // The subtitle callback is attached only when an engine exists.
                if (engineState.value != null) {
                    (engineState.value as TTVideoEngine?)?.setSubInfoCallBack(SubInfoCallback(this.capture1 as MutableState<String?>))
                }
                return Unit
            }
            18 -> {
                result.throwOnFailure()
                val state = this.capture1 as MutableState<*>
                // Nothing happens until the engine state holds an engine.
                if (state.value != null) {
                    (state.value as TTVideoEngine?)?.setIntOption(534, 1)
                    (state.value as TTVideoEngine?)?.setIntOption(669, 1)
                    // Any failure while building or applying the subtitle model is dropped.
                    // Options 534 and 669 stay set either way.
                    try {
                        val seriesEpisode = this.capture2 as SeriesEpisode?
                        if (seriesEpisode != null) {
                            val model = SubDesInfoModel(seriesEpisode.rawSubtitles)
                            (state.value as TTVideoEngine?)?.setSubDesInfoModel(model)
                        }
                    } catch (e: Throwable) {
                    }
                }
                return Unit
            }
            17 -> {
                result.throwOnFailure()
                val playbackParams = PlaybackParams()
                playbackParams.setSpeed((this.capture2 as VideoSpeed).speed.toFloat())
                val engine = (this.capture1 as MutableState<*>).value as TTVideoEngine?
                if (engine != null) {
                    engine.setPlaybackParams(playbackParams)
                }
                return Unit
            }
            16 -> {
                result.throwOnFailure()
                val onChange = this.capture2 as Function1<Boolean, Any?>
                // A non-null cast, so a null state value throws before onChange is called.
                val value = (this.capture1 as MutableState<*>).value as Boolean
                onChange.invoke(value)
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
            12 -> {
                val profile = this.capture2 as Profile
                result.throwOnFailure()
                val stateFlow = (this.capture1 as SharedPayWallViewModel).stateFlow
                while (true) {
                    val value = stateFlow.value
                    if (stateFlow.compareAndSet(value, value.copy(balance = profile.coin))) {
                        return Unit
                    }
                }
            }
            11 -> {
                result.throwOnFailure()
                val onPurchaseError = this.capture2 as OnPurchaseError
                // Only failures the user did not cancel produce the notification.
                if (!onPurchaseError.userCancelled) {
                    (this.capture1 as PaywallSheetViewModel).eventsLocalization.javaClass
                    Analytics.track(Analytics.IN_APP_NOTIFICATION, InAppNotification(message = "SHORTEN_PAYMENT_FAIL_NOTIFY"))
                }
                return Unit
            }
            10 -> {
                result.throwOnFailure()
                val state = (this.capture2 as PaywallSheetViewModel).state
                val seriesDetail = this.capture1 as SeriesDetail
                while (true) {
                    val value = state.value
                    if (state.compareAndSet(value, value.copy().copy(seriesDetail = seriesDetail))) {
                        return Unit
                    }
                }
            }
            9 -> {
                val profile = this.capture2 as Profile
                result.throwOnFailure()
                val state = (this.capture1 as PaywallSheetViewModel).state
                while (true) {
                    val value = state.value
                    if (state.compareAndSet(value, value.copy(balance = profile.coin))) {
                        return Unit
                    }
                }
            }
            8 -> {
                result.throwOnFailure()
                val uiState = (this.capture2 as HomeViewModel).uiState
                val dayMessage = uiState.value.dailyCheckInLocalization.dayMessage
                val bonusMissions = this.capture1 as BonusMissions
                // Every "{day}" and "{count}" is replaced case-sensitively. With dayMessage "Day
                // {day}", countMessage "+{count}", 3 days and 50 coins, the result is "Day
                // 3\n+50".
                val message = dayMessage.replace("{day}", bonusMissions.totalCheckInDay.toString(), false) + "\n" +
                    uiState.value.dailyCheckInLocalization.countMessage.replace("{count}", bonusMissions.earnedCoin.toString(), false)
                Analytics.track(Analytics.IN_APP_NOTIFICATION, InAppNotification(message = message))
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
            6 -> {
                result.throwOnFailure()
                (this.capture2 as Function2<Any?, Any?, Any?>).invoke(this.capture1, 1)
                return Unit
            }
            5 -> {
                val profile = this.capture2 as Profile
                result.throwOnFailure()
                val uiState = (this.capture1 as ForYouViewModel).uiState
                while (true) {
                    val value = uiState.value
                    if (uiState.compareAndSet(value, value.copy(profile = profile))) {
                        return Unit
                    }
                }
            }
            4 -> {
                result.throwOnFailure()
                // Every run registers a new listener. None is removed here.
                AdManager.addListener(this.capture2 as AdManager, PlayerEventHandler(this.capture1 as ForYouActions, 0))
                return Unit
            }
            3 -> {
                result.throwOnFailure()
                val mutableState = this.capture1 as MutableState<*>
                // Nothing is logged while the download state is still loading.
                if (!(mutableState.value as EpisodeDownloadState).isLoading) {
                    // Locale.ROOT keeps the lowercasing independent of the device locale. For
                    // example, the Turkish locale would turn "I" into a dotless i.
                    val dubbingLanguage = (mutableState.value as EpisodeDownloadState).dubbingLanguage?.lowercase(Locale.ROOT)
                    val subtitleLanguage = (mutableState.value as EpisodeDownloadState).subtitleLanguage?.lowercase(Locale.ROOT)
                    ScreenTracker.logEvent(DownloadSelectionShowed(this.capture2 as String, dubbingLanguage, subtitleLanguage))
                }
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
            0 -> {
                val bonusMissions = this.capture2 as BonusMissions
                result.throwOnFailure()
                val totals = bonusMissions.totals
                val missions = bonusMissions.missions
                val earnedCoin = bonusMissions.earnedCoin
                val totalCheckInDay = bonusMissions.totalCheckInDay
                val currentCheckInDay = bonusMissions.currentCheckInDay
                val viewModel = this.capture1 as BonusViewModel
                val uiState = viewModel.uiState
                while (true) {
                    val value = uiState.value
                    // The lists are rebuilt from the pass's inputs on every retry. Only
                    // "daily_check_in" entries are kept and then sorted by MissionComparator(0).
                    val dailyCheckIn = missions.dailyCheckIn
                        .filter { it.group == "daily_check_in" }
                        .sortedWith(MissionComparator(0))
                    // Null when no entry in dailyCheckIn has this group.
                    val extraBonusWatchAds = missions.dailyCheckIn.firstOrNull { it.group == "extra_bonus_watch_ads" }
                    val newUserTasks = missions.newUserTasks.filter { it.isActive }
                    if (uiState.compareAndSet(value, value.copy(earnedCoin = earnedCoin, totalCheckInDay = totalCheckInDay, currentCheckInDay = currentCheckInDay, totals = totals, dailyCheckIn = dailyCheckIn, extraBonusWatchAds = extraBonusWatchAds, dailyTasks = missions.dailyTasks, dramaRewards = missions.dramaRewards, premiumMembership = missions.premiumMembership, newUserTasks = newUserTasks))) {
                        break
                    }
                }
                // restart the countdown for the first mission that still has time left
                val timedMission = (missions.dramaRewards + missions.dailyCheckIn).firstOrNull { it.endMillis > 0L }
                if (timedMission != null) {
                    // The countdown gets endMillis times 1000, so 90 becomes 90000.
                    val millis = timedMission.endMillis * 1000
                    val job = viewModel.job
                    if (job != null) {
                        // The previous countdown is cancelled before a new one starts, so only one
                        // countdown job is kept on the view model.
                        job.cancel(null)
                    }
                    viewModel.job = viewModel.viewModelScope.launch(block = MissionCountdown(timedMission, millis, viewModel, null) as suspend CoroutineScope.() -> Unit)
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
        }
    }
}
