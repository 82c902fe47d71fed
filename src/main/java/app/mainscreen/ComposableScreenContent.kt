/*
 * Renders the home or profile destination body inside a Box padded by padding. Both public
 * constructors fill the same nine slots and set mode, and invoke casts the slots back to the types
 * that constructor stored. In mode 0 the slot names do not describe their contents: onBack holds
 * the NavDispatcher and navigateToLogin holds the NavHostController. Argument order in a
 * constructor and the casts in invoke must therefore change together.
 */
package app.mainscreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.navigation.NavDispatcher
import app.navigation.NavigateWithArgs
import com.google.android.play.core.appupdate.AppUpdateInfo
import app.profile2.ProfileScreen
import home.HomeScreen

// mode 0: home destination content; mode 1: profile destination content
class ComposableScreenContent private constructor(
    private val mode: Int,
    private val padding: PaddingValues,
    private val onNavigate: () -> Unit,
    private val onBonusBack: NavigateWithArgs,
    private val uiState: () -> Unit,
    private val onBack: Any,
    private val onRefresh: Function<Unit>,
    private val navigateToLogin: Any,
    private val onNavigate2: Function<Unit>
) {
    /**
     * Profile constructor: sets mode 1 and stores each argument in the slot with the same name.
     */
    constructor(
        padding: PaddingValues,
        onNavigate: () -> Unit,
        onBonusBack: NavigateWithArgs,
        uiState: () -> Unit,
        onBack: () -> Unit,
        onRefresh: () -> Unit,
        navigateToLogin: () -> Unit,
        onNavigate2: () -> Unit
    ) : this(1, padding, onNavigate, onBonusBack, uiState, onBack, onRefresh, navigateToLogin, onNavigate2)

    /**
     * Home constructor: sets mode 0 and moves arguments across slots. onLoad goes to onNavigate,
     * bonusContent to onBonusBack, onBonusBack to uiState, homeState to onBack, onHomeNavigate to
     * onRefresh, navController to navigateToLogin and onClaim to onNavigate2.
     */
    constructor(
        padding: PaddingValues,
        homeState: NavDispatcher,
        onHomeNavigate: (Int) -> Unit,
        onLoad: () -> Unit,
        bonusContent: NavigateWithArgs,
        navController: NavHostController,
        onClaim: (AppUpdateInfo, Int) -> Unit,
        onBonusBack: () -> Unit
    ) : this(0, padding, onLoad, bonusContent, onBonusBack, homeState, onHomeNavigate, navController, onClaim)

    /**
     * The suppression covers the casts to function types. Their parameter types are erased, so a
     * lambda stored in the wrong slot is not caught by the type system.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> {
                val homeState = onBack as NavDispatcher
                val onHomeNavigate = onRefresh as (Int) -> Unit
                val navController = navigateToLogin as NavHostController
                val onClaim = onNavigate2 as (AppUpdateInfo, Int) -> Unit
                Box(
                    modifier = Modifier.padding(padding)
                ) {
                    // Keying remember on navController keeps the same NavigateAction instance
                    // across recompositions and rebuilds it only when the controller changes.
                    val onNavigateRoute = remember(navController) { NavigateAction(navController, 0) }
                    // Each argument arrives by position. onNavigate is the home onLoad,
                    // onBonusBack is bonusContent, and uiState is the original onBonusBack lambda.
                    HomeScreen(
                        homeState,
                        onHomeNavigate,
                        onNavigate,
                        onBonusBack,
                        onNavigateRoute,
                        onClaim,
                        uiState
                    )
                }
            }
            else -> {
                // In mode 1 all four of these slots hold plain () -> Unit lambdas, so the casts
                // only restore the declared type.
                val onRefreshAction = onBack as () -> Unit
                val onLoadAction = onRefresh as () -> Unit
                val onSettingsAction = navigateToLogin as () -> Unit
                val onBackAction = onNavigate2 as () -> Unit
                Box(
                    modifier = Modifier.padding(padding)
                ) {
                    ProfileScreen(
                        onNavigate,
                        onBonusBack,
                        uiState,
                        onRefreshAction,
                        onLoadAction,
                        onSettingsAction,
                        onBackAction
                    )
                }
            }
        }
    }
}
