/*
 * Composes the main screen's overlays from view-model state. PaywallRoute draws the given content,
 * then draws a paywall flow or a web view, chosen by the leading item of contentFlow, and wires
 * their callbacks to remembered handlers. MainDialogHost reads the view model's current
 * notification and handles it by type: a permission request, the login sheet, the watch-series
 * sheet, a paywall check, a check-in task or a timed in-app card. Several branches end by calling
 * showNextNotification so that the next queued notification can come up.
 */
package app.main

import abbasi.android.filelogger.FileLogger
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.callbacks.CallbackDispatcher
import app.carousel.StartupTaskContinuation
import app.consent.ConsentManager
import app.login.ActionThunk
import app.login.LoginScreen
import app.paywall.SharedPayWallViewModel
import app.paywall.sheet.SwitchAction
import app.paywall3.PaywallNavigation
import app.profile.ComposeLambda
import app.sheet.WatchSeriesSheet
import app.ui2.requestPermission
import webview.WebViewContent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun PaywallRoute(
    viewModel: ShortenViewModel,
    sharedPayWallViewModel: SharedPayWallViewModel,
    navController: NavController,
    content: @Composable () -> Unit
) {
    // Each new contentFlow value recomposes the route and picks the overlay below again.
    val lastAction = viewModel.contentFlow.collectAsState()

    // The wrapped content is emitted before any overlay, so the paywall or web view is composed
    // after it in the same scope.
    content()

    val navCoroutineScope = rememberCoroutineScope()

    // first() takes the leading element of the current value, so that value needs at least one
    // element; only this element decides the branch.
    when (val action = lastAction.value.first()) {
        is ActionEvent -> {
            // Each callback is wrapped in remember, keyed on exactly the objects it captures, so
            // recompositions reuse one instance and a new one is built only when one of those
            // objects changes.
            PaywallNavigation(
                action.action,
                sharedPayWallViewModel,
                onNavigateUp = remember(
                    sharedPayWallViewModel,
                    navCoroutineScope,
                    viewModel
                ) {
                    SwitchAction(
                        sharedPayWallViewModel,
                        navCoroutineScope,
                        viewModel,
                        20
                    )
                },
                onInAppNotificationDismissed = remember(viewModel) {
                    ChipContent(viewModel, 0)
                },
                navigateToPlayer = remember(navController) {
                    ComposeLambda(navController, 24)
                },
            )
        }

        is WebViewEvent -> {
            // The web view gets one callback, remembered per view model in the same way.
            WebViewContent(
                action.model,
                remember(viewModel) {
                    ChipContent(viewModel, 1)
                },
            )
        }

        is EffectAction -> {}
    }
}

@Composable
fun MainDialogHost(
    viewModel: ShortenViewModel,
    ump: ConsentManager,
    navigateToBonus: () -> Unit,
    onAgreementUrlClick: (webview.WebView) -> Unit,
    navigateToLoginEmail: () -> Unit,
    navigateToPlayer: (Int, PlaybackPosition) -> Unit
) {
    val ctx = LocalContext.current
    val notification = viewModel.currentNotification.collectAsStateWithLifecycle()
    val coroutineScope = rememberCoroutineScope()
    val mainUiState = viewModel.uiState.collectAsStateWithLifecycle()
    val currentConsentState = ump.consentState.collectAsStateWithLifecycle()
    // Copied into a local val so that the when below can smart-cast it, which a State.value
    // property read does not allow.
    val dialog = notification.value
    if (dialog != null) {
        // This sits in the composable body, so it runs on every recomposition while a dialog is
        // set, and one dialog can be logged several times.
        FileLogger.e(
            "MainActivity",
            "Handling dialog: ${dialog::class.simpleName}"
        )
    }
    when (dialog) {
        is CloseAction -> {
            // On API 33 and later the permission is requested through requestPermission; older
            // versions skip the request and only advance the queue.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermission(remember(viewModel) {
                    CallbackDispatcher(viewModel, 14)
                }::invoke)
            } else {
                // Keyed on the dialog, so the advance runs once for each distinct dialog value
                // rather than on every recomposition.
                LaunchedEffect(dialog) {
                    viewModel.showNextNotification()
                }
            }
        }

        is LoginSheetEvent -> {
            val ls = mainUiState.value
            // The sheet shows only while the UI-state flag is set; this branch never calls
            // showNextNotification itself.
            if (ls.showLoginSheet) {
                LoginScreen(
                    onBack = remember { {} },
                    coroutineScope = coroutineScope,
                    onAgreementUrlClick = onAgreementUrlClick,
                    onPhoneClick = navigateToLoginEmail,
                    onEvent = viewModel::onEvent
                )
            }
        }

        is SessionData ->
            if (mainUiState.value.showWatchSeriesSheet) {
                // The image and title come from the smart-cast SessionData, while the localization
                // comes from the UI state.
                WatchSeriesSheet(
                    mainUiState.value.watchSeriesBottomSheetLocalization, viewModel::onEvent,
                    imageUrl = dialog.imageUrl, title = dialog.title,
                    onClick = remember(
                        dialog, viewModel,
                        navigateToPlayer
                    ) {
                        SwitchAction(
                            dialog, viewModel,
                            navigateToPlayer,
                            19
                        )
                    },
                    onDismissRequest = remember(
                        dialog,
                        viewModel
                    ) { ActionThunk(21, dialog, viewModel) }::invoke
                )
            }

        // Matched by equality, not by type, so only the Default value itself takes this branch.
        DubbingLanguage.Default -> LaunchedEffect(dialog) {
            // Launched in viewModelScope, so the work is not cancelled when this composable leaves
            // composition; the queue moves on once the check is done.
            viewModel.viewModelScope.launch {
                viewModel.checkPaywallLaunch()
                viewModel.showNextNotification()
            }
        }

        is DailyCheckInList ->
            LaunchedEffect(
                Unit
            ) {
                    // The effect is keyed on Unit, so it runs once per entry. A consent state
                    // change does not restart it.
                    StartupTaskContinuation(
                        4, null, ctx,
                        viewModel,
                        currentConsentState,
                        ump
                    ).run()
                }

        // The in-app notification card is drawn by showNotificationScreen; after a while it goes
        // and the queue moves on.
        is InAppNotificationPresent -> LaunchedEffect(dialog) {
            // The card stays for 3,000 ms; if dialog changes to another value first, this effect
            // is cancelled and the new value starts its own full wait.
            delay(3_000)
            viewModel.showNextNotification()
        }

        // With no notification pending, nothing is drawn or launched.
        null -> Unit
    }
}
