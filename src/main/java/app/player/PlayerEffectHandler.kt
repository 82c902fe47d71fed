/*
 * Turns player actions from a shared flow into side effects: pager scrolling, navigation
 * callbacks, showing a paywall and starting store purchases. collectEffects passes each action to
 * handleAction. Because it uses collectLatest, a new action cancels the previous handling while
 * that is still suspended, such as an unfinished page animation. Paywall and purchase outcomes are
 * all reported through onComplete.
 */
package app.player

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import app.model3.Series
import app.paywall.sheet.SuspendWorker
import app.paywall3.PaywallManager
import app.paywall3.PurchaseCallbackAdapter
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class PlayerEffectHandler(
    private val pagerState: PagerState,
    private val onBack: () -> Unit,
    private val onSuccess: (Series) -> Unit,
    private val onError: (Series) -> Unit,
    private val scope: CoroutineScope,
    private val context: Context,
    private val loading: MutableState<Boolean>,
    private val viewModel: PlayerUiState,
    private val onComplete: (PurchaseAction) -> Unit,
    private val coroutineContext: kotlin.coroutines.CoroutineContext
) {
    suspend fun collectEffects(effects: SharedFlow<PlayerAction>) {
        // If a new action arrives while animateScrollToPage is still suspended, collectLatest
        // cancels that call, so the animation can stop partway.
        effects.collectLatest { action ->
            handleAction(action)
        }
    }

    private suspend fun handleAction(action: PlayerAction) {
        when (action) {
            is AnimateToPage -> {
                // Nothing in this class sets loading back to false, so the flag stays true until
                // it is cleared elsewhere.
                loading.value = true
                // This call suspends until the 500 ms tween ends, whereas requestScrollToPage
                // below only schedules a jump without suspending.
                pagerState.animateScrollToPage(action.page, animationSpec = tween(500))
            }
            is JumpToPage -> {
                loading.value = true
                pagerState.requestScrollToPage(action.page)
            }

            is ExitAction -> onBack()

            is SuccessAction -> onSuccess(action.dt.toSeries())
            is FailureAction -> onError(action.dt.toSeries())
            is DismissAction -> onBack()
            is ErrorAction -> {
                Log.e("PlayerScreen", "Video player error occurred, exiting screen")
                onBack()
            }
            is ShowPaywall -> {
                // Both launches run in scope, so handleAction returns at once. This one shows the
                // paywall through the view model, and the next one waits for a cancellation.
                scope.launch {
                    viewModel.onEvent(
                        SuspendWorker(
                            ShowPaywall,
                            onComplete,
                            this@PlayerEffectHandler.coroutineContext
                        )
                    )
                }
                scope.launch {
                    // Every other event maps to false and is skipped. first suspends until a
                    // PurchaseCancelled arrives, so Dismissed is reported at most once per
                    // paywall.
                    PaywallManager.paywallEvents
                        .map { e -> e is Paywall3Event.PurchaseCancelled }
                        .first { cancelled -> cancelled }
                    onComplete(PurchaseAction.Dismissed)
                }
            }
            is PurchaseProduct -> {
                // When the context is not an Activity, no purchase starts and onComplete is never
                // called.
                val activity = context as? Activity ?: return
                // Success reports Purchased with the same store product and an error reports
                // Failed. The arguments of both callbacks are ignored.
                Purchases.sharedInstance.purchase(
                    PurchaseParams.Builder(activity, action.storeProduct).build(),
                    PurchaseCallbackAdapter(
                        { _, _ -> onComplete(PurchaseAction.Purchased(action.storeProduct)) },
                        { _, _ -> onComplete(PurchaseAction.Failed) }
                    )
                )
            }
            is NoOpAction -> { /* Do nothing */
            }
        }
    }
}
