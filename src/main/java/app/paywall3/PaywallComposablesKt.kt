/*
 * Provides a dimming loading overlay and the paywall navigation composable. PaywallNavigation
 * casts the context to MainActivity and passes three fixed actions to ActionRouter in its body.
 * For each of those actions it fades in the matching paywall content when the action argument
 * equals it. One event state from the view model's state flow is shared by both sheets. The player
 * sheet also reads the session collected from PaywallManager's events.
 */
@file:JvmName("PaywallComposablesKt")

package app.paywall3

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.episodes.download.PaywallContentLambda
import app.paywall.SharedPayWallViewModel
import app.paywall.sheet.PaywallSheetContent
import app.ui.modifier.noRippleClickable
import app.ui.node.MiscUtils
import dev.shorten.ui.paywal.Action
import dev.shorten.ui.presentation.activity.main.MainActivity
import routing.ActionRouter

/**
 * Must be placed inside a Box because it is a BoxScope extension. It covers the Box's content with
 * a translucent black layer and centres a white spinner on it.
 */
@Composable
fun BoxScope.LoadingOverlay() {
    // matchParentSize takes the Box's size without affecting how the Box measures itself; an alpha
    // of 0x33 is 51 of 255, about 20% black.
    Box(
        modifier = Modifier
            .matchParentSize()
            .background(Color(0x33000000))
            // Consumes clicks so they do not reach the content below
            .noRippleClickable(onClick = {})
    ) {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = Color.White
        )
    }
}

/**
 * Each animated block compares action with a different value, so at most one paywall content shows
 * at a time. A null or other action shows none, yet all three router calls still run.
 */
@Composable
fun PaywallNavigation(
    action: Action?,
    viewModel: SharedPayWallViewModel,
    onNavigateUp: () -> Unit,
    onInAppNotificationDismissed: () -> Unit,
    navigateToPlayer: (String, String) -> Unit
) {
    val context = LocalContext.current
    // The hosting context must be a MainActivity; otherwise this cast throws ClassCastException.
    val mainActivity = context as MainActivity
    // Runs in the composable body with a fixed action rather than the parameter, so it repeats on
    // every recomposition whatever screen is visible.
    ActionRouter.handle(
        action = Action.STORE_SCREEN,
        activity = mainActivity
    )

    // Display the content based on the action
    AnimatedVisibility(
        visible = action == Action.STORE_SCREEN,
        enter = fadeIn(animationSpec = tween(durationMillis = 200)),
        exit = fadeOut(animationSpec = tween(durationMillis = 200))
    ) {
        PaywallContentLambda(viewModel, action, onNavigateUp)
    }
    // This same event is handed to both sheet contents below.
    val event = MiscUtils.rememberProviderState(provider = viewModel.stateFlow)
    ActionRouter.handle(action = Action.HOME_STORE, activity = mainActivity)
    AnimatedVisibility(
        visible = action == Action.HOME_STORE,
        enter = fadeIn(animationSpec = tween(durationMillis = 200)),
        exit = fadeOut(animationSpec = tween(durationMillis = 200))
    ) {
        // PaywallSheetContent returns a function, which is invoked here with null.
        PaywallSheetContent(viewModel, action, onNavigateUp, onInAppNotificationDismissed, navigateToPlayer, event)(null)
    }
    // Coroutines launched from this scope are cancelled when PaywallNavigation leaves the
    // composition.
    val coroutineScope = rememberCoroutineScope()
    val paywallEvents = PaywallManager.paywallEvents
    // Until paywallEvents emits, the value is an empty PaywallSession: closed, with no id or
    // action. The State object itself is passed on, so the sheet reads the latest session.
    val paywallSession = paywallEvents.collectAsState(
        initial = PaywallSession()
    )
    ActionRouter.handle(action = Action.PLAYER, activity = mainActivity)
    AnimatedVisibility(
        visible = action == Action.PLAYER,
        enter = fadeIn(animationSpec = tween(durationMillis = 200)),
        exit = fadeOut(animationSpec = tween(durationMillis = 200))
    ) {
        // Unlike the home store sheet, this one gets the coroutine scope and the session instead
        // of the dismissal and player callbacks.
        PaywallSheetContent(
            viewModel = viewModel,
            action = action,
            onNavigateUp = onNavigateUp,
            coroutineScope = coroutineScope,
            paywallSession = paywallSession,
            event = event
        )(null)
    }

    // Keyed on Unit, so it is created once when this composable enters the composition; its
    // dispose handler does nothing.
    DisposableEffect(Unit) {
        onDispose {
        }
    }
}
