/*
 * Builds the main activity's Compose UI and turns failed purchases into view-model events.
 * purchaseErrorHandler requires the effect to be a StartPaymentProcessEffect, since the plain cast
 * throws otherwise. Its callback sends OnPurchaseError with the error, the cancel flag, the
 * current paywall template or an empty string, and the product. PaywallContent reads update state
 * from a Hilt AppUpdateViewModel and starts the startup and lifecycle effects. It renders
 * MainNavHost inside AppTheme, then attaches the paywall effect handler and the main dialogs, all
 * sharing one NavController.
 */
package app.paywall3

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.rememberNavController
import app.common.EmptyAction
import app.lifecycle.LifecycleEffect
import app.update.AppUpdateViewModel
import app.navigation.MainActivityHandler as MainActivityAction
import app.mainactivity.NavControllerAction
import app.mainscreen.MainNavHost
import app.main.MainDialogHost as MainScreenDialogs
import app.mainscreen.NavigationCallback as NavigateAction
import app.paywall.OnPurchaseError
import app.paywall.PaywallEffect
import app.paywall.SharedPayWallViewModel
import app.paywall.StartPaymentProcessEffect
import app.paywallhost.PaywallEffectHandler
import app.startup.StartupEffect
import app.theme.AppTheme
import com.revenuecat.purchases.PurchasesError
import com.google.android.play.core.appupdate.AppUpdateInfo
import dev.shorten.ui.presentation.activity.main.MainActivity

/**
 * Reports a failed purchase of the product from [effect] to the view model.
 */
fun purchaseErrorHandler(
    viewModel: SharedPayWallViewModel,
    effect: PaywallEffect
): (PurchasesError, Boolean) -> Unit = { error, userCancelled ->
    val effectObj = effect as StartPaymentProcessEffect
    val paywallProduct = effectObj.product
    viewModel.onEvent(
        OnPurchaseError(
            purchasesError = error,
            userCancelled = userCancelled,
            theme = viewModel.stateFlow.value.paywallTemplate.orEmpty(),
            product = paywallProduct,
        )
    )
}

/**
 * Root content of [MainActivity].
 */
@Composable
fun PaywallContent(
    activity: MainActivity,
    viewModel: SharedPayWallViewModel
) {
    val paywallViewModel = viewModel
    val navController = rememberNavController()
    val mainViewModel: AppUpdateViewModel = hiltViewModel()
    // The plain cast accepts null but throws if updateInfo holds another type, while the install
    // state uses a safe cast, so any non-Int becomes null.
    val screen = mainViewModel.updateInfo.value as AppUpdateInfo?
    val selectedTab = mainViewModel.installState.value as? Int
    val isLoading = mainViewModel.inProgress.value
    // Keyed on Unit, this effect starts once when the composable enters composition and is not
    // relaunched on recomposition.
    LaunchedEffect(Unit, remember(mainViewModel) { StartupEffect(mainViewModel, 20) })
    val currentActivity = LocalActivity.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect is disposed and restarted whenever lifecycleOwner changes, and its object is
    // rebuilt when the activity or owner changes.
    DisposableEffect(
        lifecycleOwner,
        remember(currentActivity, lifecycleOwner) { LifecycleEffect(3, lifecycleOwner, currentActivity) }
    )
    AppTheme {
        // Update requests go to the view model's AppUpdateManager with default options for the
        // requested update type, and finishing a flexible update calls completeUpdate.
        MainNavHost(activity, paywallViewModel, navController, activity.mainScreenViewModel, screen, selectedTab, isLoading, onUpdateRequested = { info, type -> mainViewModel.appUpdateManager.startUpdateFlow(info, activity, com.google.android.play.core.appupdate.AppUpdateOptions.defaultOptions(type)) }, onCompleteFlexible = { mainViewModel.appUpdateManager.completeUpdate() })
    }
    val lifecycleScope = activity.lifecycleScope
    // Remembered per activity, so recomposition hands PaywallEffectHandler the same handler
    // instances instead of new ones.
    val onFirstAction = remember(activity) { MainActivityAction(activity, 1) }
    val onSecondAction = remember(activity) { MainActivityAction(activity, 2) }
    PaywallEffectHandler(activity, lifecycleScope, paywallViewModel, onFirstAction, onSecondAction)
    val mainScreenViewModel = activity.mainScreenViewModel
    val ump = activity.ump
    val emptyAction = remember { EmptyAction(4) }
    val onThirdAction = remember(activity) { MainActivityAction(activity, 3) }
    // Keyed on navController, which rememberNavController keeps stable across recompositions.
    val onNavigate = remember(navController) { NavigateAction(navController, 29) }
    val onNavigateWith = remember(navController) { NavControllerAction(navController, 1) }
    MainScreenDialogs(mainScreenViewModel, ump, emptyAction, onThirdAction, onNavigate, onNavigateWith)
}
