/*
 * Runs one of several suspend bodies chosen by caseId, each working on the captured pair arg1 and
 * arg2. invoke first calls create, which builds a fresh copy and may replace arg1 with the input
 * or with null. invokeSuspend then casts arg1 and arg2 to the types its case expects and calls one
 * private body. The bodies sync a pager, toggle a favorite, keep paywall state in step with
 * profile and premium flows, handle restores and purchase results, and map, collect or forward
 * flow values. If the arguments do not match the case's types, the cast throws ClassCastException.
 */
package app.mainscreen

import abbasi.android.filelogger.FileLogger
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import app.analytics.events.ScreenTracker as AnalyticsTracker
import app.billing.NoSubscription
import app.billing.RestoreSuccess
import app.billing.UserPrefsRepository
import app.billing.ProfileUseCase
import app.events.Analytics as EventBus
import app.events.EventMessage2
import favorites.ui.FavoritesViewModel
import favorites.ui.ListEvent
import app.model.PurchaseResult
import app.model.PurchaseSuccess
import app.model2.AnalyticsEvents
import app.model3.InAppNotification
import app.model3.Series
import app.paywall3.PaywallManager
import app.paywall3.PurchaseSuccess as PaywallPurchaseSuccess
import app.paywall.PaywallSheetViewModel
import app.paywall.SharedPayWallViewModel
import app.paywall3.OnPurchaseSuccessful
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * Suspend bodies selected by [caseId]; [arg1] and [arg2] hold the values each body works on.
 */
class PlayerSuspendLambda(val caseId: Int, var arg1: Any?, val arg2: Any?) {

    /** Copies the captured values for a new run; some bodies take [input] as their first value. */
    fun create(input: Any?): PlayerSuspendLambda = when (caseId) {
        // For 6 and 15 the copy's arg1 is null; the body for case 6 reads only arg2.
        6, 15 -> PlayerSuspendLambda(caseId, null, arg2)
        // For 26 and 27 the input becomes arg1, and the else branch of invokeSuspend emits it to
        // arg2.
        26, 27 -> PlayerSuspendLambda(caseId, input, arg2)
        in 0..28 -> PlayerSuspendLambda(caseId, arg1, arg2)
        else -> PlayerSuspendLambda(29, input, arg2)
    }

    /**
     * The body runs on the copy, so this instance keeps its own arg1 across calls. For example,
     * caseId 40 with input 5 becomes the copy (29, 5, arg2), which emits 5 to the collector in
     * arg2.
     */
    suspend fun invoke(input: Any?): Any? = create(input).invokeSuspend()

    private suspend fun `syncPagerState`(pagerState: PagerState, state: MutableIntState): Any? {
        // Scrolls only when the pages differ. With 3 and 3 nothing happens; with a state of 4 the
        // pager animates to page 4. The call suspends until the animation ends or is cancelled.
        if (state.intValue != pagerState.currentPage) {
            pagerState.animateScrollToPage(state.intValue)
        }
        return Unit
    }

    private suspend fun `refreshPaywallState`(series: Series, favorites: FavoritesViewModel): Any? {
        // A series that is not a favorite is added, a favorite removed, both through the list's
        // toggle. The same analytics event is tracked in both cases.
        if (!series.isFavorite) {
            AnalyticsTracker.track(AnalyticsEvents.FavoriteClicked)
            favorites.process(ListEvent.ToggleFavorite(series))
        } else {
            AnalyticsTracker.track(AnalyticsEvents.FavoriteClicked)
            favorites.process(ListEvent.ToggleFavorite(series))
        }
        return Unit
    }

    private suspend fun `observeFavorites`(repo: ProfileUseCase, paywall: PaywallSheetViewModel): Any? {
        // Invoking the use case yields the profile flow that is collected below.
        val flow = repo()
        // collectLatest cancels an unfinished update when a newer profile arrives. The body
        // returns only when the flow completes.
        flow.collectLatest { profile -> paywall.state.update { it.copy(balance = profile.coin) } }
        return Unit
    }

    private suspend fun `trackPaywallEvent`(paywall: PaywallSheetViewModel, event: EventMessage2): Any? {
        // Event data that is not a String is logged as the literal text "null".
        val eventName = (event.data as? String) ?: "null"
        FileLogger.i("PayWallSheetViewModel", "purchase result event: " + eventName)
        return Unit
    }

    private suspend fun `restoreOnPaywall`(paywall: PaywallSheetViewModel): Any? {
        paywall.state.update { it.copy(isLoading = true) }
        val result = paywall.restoreUseCase()
        // Any result other than NoSubscription or RestoreSuccess changes only the loading flag.
        when (result) {
            is NoSubscription -> {
                // Posts a notification to the IN_APP_MESSAGE channel, and the sheet stays open.
                EventBus.post(
                    EventBus.IN_APP_MESSAGE,
                    InAppNotification(message = "SHORTEN_NOTHING_RESTORE_MESSAGE")
                )
            }
            is RestoreSuccess -> {
                // Purchases are synced with the backend before the sheet closes with the restored
                // customer info.
                paywall.restoreProductUseCase()
                // The action's value falls back to an empty string when no action is selected.
                paywall.closeSheet(OnPurchaseSuccessful(paywall.pendingPayload, PaywallPurchaseSuccess(result.customerInfo, null, paywall.selectedAction, paywall.selectedAction?.value ?: "", null), true))
            }
            else -> {}
        }
        // The flag is cleared only after the when block has finished, including the sync and
        // closeSheet calls in the success path.
        paywall.state.update { it.copy(isLoading = false) }
        return Unit
    }

    private suspend fun `checkPremiumState`(user: UserPrefsRepository, shared: SharedPayWallViewModel): Any? {
        // Each new status cancels an unfinished update for the previous one.
        user.observeIsPremium().collectLatest { premium -> shared.stateFlow.update { it.copy(isUserPremium = premium) } }
        return Unit
    }

    private suspend fun `observeSharedState`(repo: ProfileUseCase, shared: SharedPayWallViewModel): Any? {
        // Invoking the use case yields the profile flow. Both userId and balance are refreshed
        // from each profile.
        val flow = repo()
        // collectLatest cancels an unfinished update when a newer profile arrives. The body
        // returns only when the flow completes.
        flow.collectLatest { profile -> shared.userId = profile.id; shared.stateFlow.update { it.copy(balance = profile.coin) } }
        return Unit
    }

    /**
     * Each static-key emission is passed to onEvent in order. The body returns when the flow
     * completes.
     */
    private suspend fun `loadStaticKeysShared`(locale: AresXLocalization, shared: SharedPayWallViewModel): Any? =
        locale.getStaticKeys().collect { shared.onEvent(it) }

    private suspend fun `restoreAndEmit`(shared: SharedPayWallViewModel, event: EventMessage2): Any? {
        // The restore sync finishes before the log and the close, so the paywall closes only after
        // it returns.
        shared.restoreProductUseCase()
        val eventName = (event.data as? String) ?: "null"
        FileLogger.i("SharedPayWallViewModel", "paywall event: " + eventName)
        PaywallManager.close()
        return Unit
    }

    private suspend fun `logBackendPurchase`(result: PurchaseResult, shared: SharedPayWallViewModel): Any? {
        // Logs the name of the thread that runs this body.
        FileLogger.d("SharedPayWallViewModelwithContext3", Thread.currentThread().name)
        // Posts true only for a PurchaseSuccess; any other result posts false.
        EventBus.post(EventBus.PREMIUM_STATUS, result is PurchaseSuccess)
        shared.stateFlow.update { it.copy(isLoading = false) }
        // The loading flag is cleared before the paywall closes.
        PaywallManager.close()
        return Unit
    }

    private suspend fun `mapFlowOfInsets`(flow: Flow<Any?>, collector: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val handler = collector as (Any?) -> Any?
        return flow.map { value -> handler(value) }
    }

    private suspend fun `collectFlow`(flow: Flow<Any?>, collector: FlowCollector<Any?>): Any? {
        // Suspends until the flow completes, passing each value to the collector.
        flow.collect(collector)
        return Unit
    }

    private suspend fun `forwardEvent`(collector: FlowCollector<Any?>, value: Any?): Any? {
        // Suspends while the collector handles the value; an exception from the collector
        // propagates to the caller.
        collector.emit(value)
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun invokeSuspend(): Any? {
        // Each case casts both arguments before its body starts.
        return when (caseId) {
            1 -> {
                `syncPagerState`(arg1 as PagerState, arg2 as MutableIntState)
            }
            2 -> {
                `refreshPaywallState`(arg1 as Series, arg2 as FavoritesViewModel)
            }
            4 -> {
                `observeFavorites`(arg1 as ProfileUseCase, arg2 as PaywallSheetViewModel)
            }
            5 -> {
                `trackPaywallEvent`(arg1 as PaywallSheetViewModel, arg2 as EventMessage2)
            }
            6 -> {
                `restoreOnPaywall`(arg2 as PaywallSheetViewModel)
            }
            7 -> {
                `checkPremiumState`(arg1 as UserPrefsRepository, arg2 as SharedPayWallViewModel)
            }
            8 -> {
                `observeSharedState`(arg1 as ProfileUseCase, arg2 as SharedPayWallViewModel)
            }
            9 -> {
                `loadStaticKeysShared`(arg1 as AresXLocalization, arg2 as SharedPayWallViewModel)
            }
            10 -> {
                `restoreAndEmit`(arg1 as SharedPayWallViewModel, arg2 as EventMessage2)
            }
            11 -> {
                `logBackendPurchase`(arg1 as PurchaseResult, arg2 as SharedPayWallViewModel)
            }
            12 -> {
                `mapFlowOfInsets`(arg1 as Flow<Any?>, arg2)
            }
            28 -> {
                `collectFlow`(arg1 as Flow<Any?>, arg2 as FlowCollector<Any?>)
            }
            else -> {
                // Cases 0, 3, 13 to 27 and 29 reach this branch and emit arg1 unchanged.
                `forwardEvent`(arg2 as FlowCollector<Any?>, arg1)
            }
        }
    }
}
