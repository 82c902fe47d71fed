package app.paywall.sheet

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
 * Lambda bodies selected by kind. Kind 19: the watch-series sheet's watch button closes the sheet
 * and opens the player of the sale series. Kind 20: the paywall over the graph is closed. Kind 22:
 * once consent is known, starts the AppLovin init in the ad manager's scope.
 */
class SwitchAction(
    val manager: Any?,
    val activity: Any?,
    val builder: Any?,
    val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            19 -> {
                val viewModel = activity as ShortenViewModel
                viewModel.onEvent(SessionReset)
                (builder as (Int, PlaybackPosition) -> Unit)(0, PlaybackPosition(viewModel.uiState.value.seriesId ?: ""))
            }
            20 -> {
                // The paywall session ends in the given scope; the paywall leaves the graph at once.
                (activity as CoroutineScope).launch { PaywallManager.close() }
                (builder as ShortenViewModel).removeFirstContent()
            }
            else -> {
                val manager = manager as AdManager
                val activity = activity as MainActivity
                val builder = builder as AppLovinSdkInitializationConfiguration.Builder
                manager.scope.launch { AppLovinInitCoroutine(manager, activity, builder).invoke(this) }
            }
        }
    }
}
