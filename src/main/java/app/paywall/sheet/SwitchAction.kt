package app.paywall.sheet

import app.ads4.AdManager
import app.ads4.AppLovinInitCoroutine
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import dev.shorten.ui.presentation.activity.main.MainActivity
import kotlinx.coroutines.launch

/**
 * Lambda bodies selected by kind. Kind 22: once consent is known, starts the AppLovin init in the
 * ad manager's scope.
 */
class SwitchAction(
    val manager: AdManager,
    val activity: MainActivity,
    val builder: AppLovinSdkInitializationConfiguration.Builder,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> manager.scope.launch { AppLovinInitCoroutine(manager, activity, builder).invoke(this) }
        }
    }
}
