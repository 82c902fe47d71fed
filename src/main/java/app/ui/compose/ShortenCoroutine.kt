/*
 * Runs many small two-argument suspend bodies from one class, with the body chosen by caseIndex. A
 * body may update a view model's state flow with a compare-and-set retry loop, configure a
 * TTVideoEngine held in a Compose state, log an analytics or notification event, or call a
 * captured callback. Calls go invoke, then create, which copies the captures into a fresh instance
 * and may store the call argument in capture2, then invokeSuspend, which casts the captures to the
 * types its branch expects. None of the shown bodies suspends, and each returns Unit after a
 * single pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose

import app.analytics.events.AnalyticsPageEvent
import app.analytics.events.DownloadSelectionShowed
import app.analytics.events.ScreenTracker
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.ss.ttm.player.PlaybackParams
import com.ss.ttvideoengine.SubDesInfoModel
import com.ss.ttvideoengine.TTVideoEngine
import app.model3.InAppNotification
import app.model3.SeriesDetail
import app.model3.SeriesEpisode
import app.episodes.download.EpisodeDownloadState
import app.events.Analytics
import app.foryou.ForYouViewModel
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.login.LoginState
import app.model2.BonusMissions
import home.HomeViewModel
import app.model2.Profile
import app.paywall.OnPurchaseError
import app.paywall.PaywallSheetViewModel
import app.paywall.SharedPayWallViewModel
import app.player.PlayerViewModel
import app.player.SubInfoCallback
import app.player.VideoSpeed

/**
 * Suspend lambdas of several screens in one class; [caseIndex] selects the body.
 */
internal class ShortenCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Chooses the body that invokeSuspend runs. The bodies nothing creates (and the bootstrap body
     * for values outside 0..28) stand in ShortenCoroutineLeftOut.kt.
     */
    val caseIndex: Int
    /**
     * The value captured when the lambda was built. Its type depends on caseIndex, for example a
     * view model, a MutableState or a function.
     */
    val capture1: Any?
    var capture2: Any? = null

    /**
     * Used for one-capture lambdas. capture2 stays null until create stores the call argument in
     * it. The 2 passed to super is the lambda's arity.
     */
    constructor(capture1: Any?, completion: Continuation<Any?>?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.capture1 = capture1
    }

    /**
     * Used when both captures are fixed at build time, including the copies that create makes for
     * cases outside its list.
     */
    constructor(capture2: Any?, capture1: Any?, completion: Continuation<Any?>?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.capture2 = capture2
        this.capture1 = capture1
    }

    /**
     * Builds a fresh instance for each call, so runs never share capture2. For the listed indices
     * the argument becomes capture2. For example, index 22 given a Profile p yields capture1 = the
     * player view model and capture2 = p. For other indices both captures are copied and the
     * argument is dropped.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        when (caseIndex) {
            // these lambdas receive their argument in capture2
            0, 2, 5, 9, 12, 14, 22, 24, 26 -> {
                val coroutine = ShortenCoroutine(capture1, continuation, caseIndex)
                coroutine.capture2 = value
                return coroutine
            }
            else -> return ShortenCoroutine(capture2, capture1, continuation, caseIndex)
        }
    }

    /**
     * The completion argument must be a Continuation or the cast throws. The body starts with a
     * successful Unit result, so its own throwOnFailure passes on this path.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value, completion as Continuation<*>) as ShortenCoroutine).invokeSuspend(Result.success(Unit))
    }

    /**
     * Branches 22, 12, 9, 5 and 0 cast capture2 before checking the result, so a wrong argument
     * type fails even when the result holds an exception.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            27 -> {
                result.throwOnFailure()
                // A null userId is logged as an empty string.
                val isFirstLogin = ((this.capture1 as State<*>).value as LoginState).isFirstLogin
                val currentUserId = (this.capture2 as SharedPayWallViewModel).userId ?: ""
                ScreenTracker.logEvent(AnalyticsPageEvent(isFirstLogin, currentUserId, "home page"))
                return Unit
            }
            24 -> {
                result.throwOnFailure()
                (this.capture1 as Function1<Any?, Any?>).invoke(this.capture2)
                return Unit
            }
            22 -> {
                val profile = this.capture2 as Profile
                result.throwOnFailure()
                val uiState = (this.capture1 as PlayerViewModel).uiState
                // Rereads the state and retries until compareAndSet finds it unchanged, so a
                // concurrent write is never overwritten. Only profile is replaced.
                while (true) {
                    val value = uiState.value
                    if (uiState.compareAndSet(value, value.copy(profile = profile))) {
                        return Unit
                    }
                }
            }
            20 -> {
                val state = this.capture1 as MutableState<*>
                result.throwOnFailure()
                // An Int sets option 533 to 1 and option 530 to that number, while null sets
                // option 533 to 0. Every call uses ?., so a null engine does nothing.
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
                // Registers a SubInfoCallback that writes into the String? state held in capture1.
                // Nothing is registered while there is no engine.
                if (engineState.value != null) {
                    (engineState.value as TTVideoEngine?)?.setSubInfoCallBack(SubInfoCallback(this.capture1 as MutableState<String?>))
                }
                return Unit
            }
            18 -> {
                result.throwOnFailure()
                val state = this.capture1 as MutableState<*>
                // Both options are set to 1 only when an engine exists. A null episode skips the
                // subtitle model.
                if (state.value != null) {
                    (state.value as TTVideoEngine?)?.setIntOption(534, 1)
                    (state.value as TTVideoEngine?)?.setIntOption(669, 1)
                    // Any Throwable from building or applying the subtitle model is caught and
                    // dropped, so this body still returns Unit.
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
                // The speed is passed through toFloat, for example 1.5 becomes 1.5f. The params
                // are built even without an engine but are applied only to a non-null one.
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
                // The state must hold a non-null Boolean or the cast throws. Its current value
                // goes to the callback.
                val value = (this.capture1 as MutableState<*>).value as Boolean
                onChange.invoke(value)
                return Unit
            }
            12 -> {
                val profile = this.capture2 as Profile
                result.throwOnFailure()
                // Same retry loop as above. Only balance changes, set to profile.coin.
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
                // A purchase the user cancelled sends no notification. The message is the key
                // string exactly as written.
                if (!onPurchaseError.userCancelled) {
                    (this.capture1 as PaywallSheetViewModel).eventsLocalization.javaClass
                    Analytics.track(Analytics.IN_APP_NOTIFICATION, InAppNotification(message = "SHORTEN_PAYMENT_FAIL_NOTIFY"))
                }
                return Unit
            }
            10 -> {
                result.throwOnFailure()
                val state = (this.capture2 as PaywallSheetViewModel).state
                // Here the roles are reversed: the view model is in capture2 and the series detail
                // is in capture1.
                val seriesDetail = this.capture1 as SeriesDetail
                while (true) {
                    val value = state.value
                    if (state.compareAndSet(value, value.copy().copy(seriesDetail = seriesDetail))) {
                        return Unit
                    }
                }
            }
            8 -> {
                result.throwOnFailure()
                val uiState = (this.capture2 as HomeViewModel).uiState
                val dayMessage = uiState.value.dailyCheckInLocalization.dayMessage
                val bonusMissions = this.capture1 as BonusMissions
                // Fills the two templates with exact, case-sensitive replacement. For example,
                // "Day {day}" with totalCheckInDay 3 and "+{count}" with earnedCoin 50 give "Day
                // 3\n+50".
                val message = dayMessage.replace("{day}", bonusMissions.totalCheckInDay.toString(), false) + "\n" +
                    uiState.value.dailyCheckInLocalization.countMessage.replace("{count}", bonusMissions.earnedCoin.toString(), false)
                Analytics.track(Analytics.IN_APP_NOTIFICATION, InAppNotification(message = message))
                return Unit
            }
            9 -> {
                val profile = this.capture2 as Profile
                result.throwOnFailure()
                // Same balance update as index 12, applied to the paywall sheet state instead.
                val state = (this.capture1 as PaywallSheetViewModel).state
                while (true) {
                    val value = state.value
                    if (state.compareAndSet(value, value.copy(balance = profile.coin))) {
                        return Unit
                    }
                }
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
            3 -> {
                result.throwOnFailure()
                val mutableState = this.capture1 as MutableState<*>
                // Logs only once loading has finished. Both languages are lowercased with
                // Locale.ROOT so the device locale cannot change the result, for example "EN"
                // becomes "en". A null language stays null, and capture2 must be a String.
                if (!(mutableState.value as EpisodeDownloadState).isLoading) {
                    val dubbingLanguage = (mutableState.value as EpisodeDownloadState).dubbingLanguage?.lowercase(Locale.ROOT)
                    val subtitleLanguage = (mutableState.value as EpisodeDownloadState).subtitleLanguage?.lowercase(Locale.ROOT)
                    ScreenTracker.logEvent(DownloadSelectionShowed(this.capture2 as String, dubbingLanguage, subtitleLanguage))
                }
                return Unit
            }
            0 -> {
                val bonusMissions = this.capture2 as BonusMissions
                result.throwOnFailure()
                // These fields are read once, before the retry loop.
                val totals = bonusMissions.totals
                val missions = bonusMissions.missions
                val earnedCoin = bonusMissions.earnedCoin
                val totalCheckInDay = bonusMissions.totalCheckInDay
                val currentCheckInDay = bonusMissions.currentCheckInDay
                val viewModel = this.capture1 as BonusViewModel
                val uiState = viewModel.uiState
                while (true) {
                    val value = uiState.value
                    // The filtering runs again on every retry. Check-in entries of the
                    // "daily_check_in" group are kept in MissionComparator(0) order. The ad entry
                    // is the first of the other group, or null if there is none. Only active
                    // new-user tasks are kept.
                    val dailyCheckIn = missions.dailyCheckIn
                        .filter { it.group == "daily_check_in" }
                        .sortedWith(MissionComparator(0))
                    val extraBonusWatchAds = missions.dailyCheckIn.firstOrNull { it.group == "extra_bonus_watch_ads" }
                    val newUserTasks = missions.newUserTasks.filter { it.isActive }
                    if (uiState.compareAndSet(value, value.copy(loading = false, claimedBonusCount = earnedCoin, totalCheckInDay = totalCheckInDay, currentCheckInDay = currentCheckInDay, totals = totals, dailyCheckIn = dailyCheckIn, dailyCheckInAd = extraBonusWatchAds, dailyTasks = missions.dailyTasks, dramaRewards = missions.dramaRewards, premiumMembership = missions.premiumMembership, newUserTasks = newUserTasks))) {
                        break
                    }
                }
                // restart the countdown for the first mission that still has time left
                val timedMission = (missions.dramaRewards + missions.dailyCheckIn).firstOrNull { it.endMillis > 0L }
                if (timedMission != null) {
                    // Drama rewards are searched before check-ins. endMillis is multiplied by
                    // 1000, so 90 becomes 90000.
                    val millis = timedMission.endMillis * 1000
                    val job = viewModel.job
                    if (job != null) {
                        // The previous countdown is cancelled before the new one is launched and
                        // stored in viewModel.job, so this path never leaves two countdowns
                        // running.
                        job.cancel(null)
                    }
                    viewModel.job = viewModel.viewModelScope.launch(block = MissionCountdown(timedMission, millis, viewModel, null) as suspend CoroutineScope.() -> Unit)
                }
                return Unit
            }
        }
        // An index with no branch here does nothing and returns Unit.
        return Unit
    }
}
