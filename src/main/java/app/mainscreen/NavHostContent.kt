package app.mainscreen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHostKt
import app.common.ConversionFactory
import app.navigation.NavDispatcher
import dev.shorten.ui.navigation.Screen

/**
 * Scaffold content that hosts the navigation graph inside the given padding.
 */
class NavHostContent(
    private val navController: NavHostController,
    private val stateHolder: MainState,
    private val viewModel: NavDispatcher,
    private val onRouteSelected: Function1<String, Unit>,
    private val onBack: Function0<Unit>,
    private val bottomBar: Function3<Any?, Any?, Any?, Unit>,
    private val topBar: Function2<Any?, Any?, Unit>,
    private val onDismiss: Function0<Unit>,
    private val backStackEntry: NavBackStackEntry?,
    private val onTabSelected: Function1<String, Unit>,
    private val onLogin: Function1<String, Unit>,
    private val onRegister: Function0<Unit>,
    private val onSettings: Function0<Unit>,
    private val overlay: Function3<Any?, Any?, Any?, Unit>,
    private val onRetry: Function0<Unit>,
    private val onClose: Function0<Unit>,
) : Function3<PaddingValues, Any?, Int, Unit> {
    override fun invoke(paddingValues: PaddingValues, composer: Any?, flags: Int) {
        val composer = composer as Composer
        var changedFlags = flags
        // A caller that gives no information about paddingValues leaves bits 1 and 2 clear, so
        // they are compared here: 4 means changed and 2 means unchanged.
        if ((changedFlags and 6) == 0) {
            changedFlags = changedFlags or (if (composer.changed(paddingValues)) 4 else 2)
        }
        // (flags and 0x13) equals 18 when paddingValues is known unchanged (2) and bit 16 is set
        // while bit 1 is clear.
        if (composer.z(changedFlags and 1, (changedFlags and 0x13) != 18)) {
            // A null start destination falls back to the home route.
            val startDestination = stateHolder.startDestination ?: Screen.HomeDestination.route
            // These two values are made once and reused on recomposition, and they are read back
            // in call order, so the rememberedValue calls must keep their order.
            var composed = composer.rememberedValue()
            if (composed === Composer.Empty) {
                composed = ConversionFactory(4)
                composer.updateRememberedValue(composed)
            }
            var dismissed = composer.rememberedValue()
            if (dismissed === Composer.Empty) {
                dismissed = ConversionFactory(5)
                composer.updateRememberedValue(dismissed)
            }
            // Only the exact value 4 counts as a change.
            val paddingChanged = (changedFlags and 0xe) == 4
            // Every input is checked, so the graph builder is rebuilt when any of them changes
            val invalid = composer.changedInstance(viewModel) or paddingChanged or
                composer.changed(onRouteSelected) or
                composer.changed(onBack) or
                composer.changed(bottomBar) or
                composer.changedInstance(navController) or
                composer.changed(topBar) or
                composer.changed(onDismiss) or
                composer.changedInstance(backStackEntry) or
                composer.changed(onTabSelected) or
                composer.changed(onLogin) or
                composer.changed(onRegister) or
                composer.changed(onSettings) or
                composer.changed(overlay) or
                composer.changed(onRetry) or
                composer.changed(onClose)
            var graphBuilder = composer.rememberedValue()
            // The builder is also created on the first composition, when nothing is remembered
            // yet.
            if (invalid || graphBuilder === Composer.Empty) {
                graphBuilder = NavGraphContent(
                    paddingValues, viewModel, onRouteSelected, onBack, bottomBar, navController,
                    topBar, onDismiss, backStackEntry, onTabSelected, onLogin, onRegister, onSettings,
                    overlay, onRetry, onClose,
                )
                composer.updateRememberedValue(graphBuilder)
            }

            NavHostKt.c(
                navController,
                startDestination,
                null,
                null,
                composed as Function1<*, *>,
                dismissed as Function1<*, *>,
                null,
                null,
                graphBuilder as Function1<*, *>,
                composer, 1769472,
            )
        } else {
            // Skipping keeps the remembered values and leaves the NavHost unchanged.
            composer.skipToGroupEnd()
        }
    }
}
