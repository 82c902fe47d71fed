package app.paywall.sheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import app.ads4.AdManager
import app.ads4.AppLovinInitCoroutine
import app.main.PlaybackPosition
import app.main.SessionReset
import app.main.ShortenViewModel
import app.paywall3.PaywallManager
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import dev.shorten.ui.presentation.activity.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Lambda bodies selected by kind. Kind 3: a bottom sheet's close (the episode sheet): hides the
 * sheet, then tells its host once it is gone. Kind 19: the watch-series sheet's watch button closes
 * the sheet and opens the player of the sale series. Kind 20: the paywall's navigate-up: the paywall
 * session is closed and the paywall leaves the screen. Kind 22: once consent is known, starts the
 * AppLovin init in the ad manager's scope.
 */
class SwitchAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : () -> Unit {
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            3 -> {
                val sheetState = second as SheetState
                (first as CoroutineScope).launch { sheetState.hide() }.invokeOnCompletion {
                    if (!sheetState.isVisible) (third as () -> Any?).invoke()
                }
            }
            19 -> {
                val viewModel = second as ShortenViewModel
                viewModel.onEvent(SessionReset)
                (third as (Int, PlaybackPosition) -> Unit)(0, PlaybackPosition(viewModel.uiState.value.seriesId ?: ""))
            }
            20 -> {
                (second as CoroutineScope).launch { PaywallManager.close() }
                (third as ShortenViewModel).removeFirstContent()
            }
            else -> {
                val manager = first as AdManager
                manager.scope.launch {
                    AppLovinInitCoroutine(manager, second as MainActivity, third as AppLovinSdkInitializationConfiguration.Builder).invoke(this)
                }
            }
        }
    }
}
