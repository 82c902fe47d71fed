package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.mainscreen.MainScreen

/**
 * Registers the Main destination only; the update parameters are passed through to MainScreen
 * unchanged.
 */
internal fun NavGraphBuilder.AppNavGraphContent(
    navController: NavHostController,
    onUpdateRequested: (Int?, Int?) -> Unit,
    showUpdatePrompt: Boolean,
    onCompleteFlexible: () -> Unit,
    updateState: AppUpdateState,
    updateProgress: Int?
){
    composable<Destination.Main> {
        // Series and dub/sub lists go through the shared PlayerScreenUiState fields, set before
        // navigate, because the Player route carries only an id and a slug. Favorites pass an
        // empty id, so the Player gets only the slug. onCoinsShopClick does nothing on a null url,
        // and the url itself is not passed to Shop.
        MainScreen(
            onFavoriteItemClicked = { series ->
                PlayerScreenUiState.objectExtra = series
                navController.navigate(Destination.Player("", series.serie?.slug))

            },
            onSearchClick = { navController.navigate(Destination.Search) },
            onGridItemClick = { series, allDubs, allSubs->
                PlayerScreenUiState.objectExtra = series
                PlayerScreenUiState.allDubs = allDubs
                PlayerScreenUiState.allSubs = allSubs
                navController.navigate(Destination.Player(series._id, series.serie?.slug))
            },
            onSupportClicked = { navController.navigate(Destination.Support) },
            onItemClick = { id ->
                navController.navigate(Destination.Player("", id))
            },
            onNavigateToPrivacyPolicy = {url -> CustomTabsHelper.openUrl(context = navController.context, url = url) },
            onHistoryItemClick = { series, allDubs, allSubs ->
                PlayerScreenUiState.objectExtra = series
                PlayerScreenUiState.allDubs = allDubs
                PlayerScreenUiState.allSubs = allSubs
                navController.navigate(Destination.Player(series._id, series.serie?.slug))
            },
            onSettingsClick = { navController.navigate(Destination.Settings) },
            onDownloadsClick = { navController.navigate(Destination.Downloads) },
            onNotificationsClick = { navController.navigate(Destination.Notifications) },
            onProfileClick = { navController.navigate(Destination.Profile) },
            onNavigateToTerms = {url -> CustomTabsHelper.openUrl(context = navController.context, url = url) },
            onNavigateToGithub = {url -> CustomTabsHelper.openUrl(context = navController.context, url = url) },
            onCoinsShopClick = { url ->
                if(url == null) return@MainScreen

                navController.navigate(Destination.Shop())
            },
            onLoginClick = { navController.navigate(Destination.Login) },
            updateState = updateState,
            showUpdatePrompt = showUpdatePrompt,
            updateProgress = updateProgress,
            onUpdatePrompted = onCompleteFlexible,
            onUpdateRequested = onUpdateRequested,
        )
    }
}
