package app.startup

import app.update.AppUpdateViewModel
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend blocks that the main content launches once, one per [kind]. Kind 20 asks Play for the
 * app's update info; an available update is kept in the update view model, where the main screen
 * reads it.
 */
class StartupEffect(private val target: Any?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            else -> {
                val viewModel = target as AppUpdateViewModel
                // A failed lookup reaches no listener, so the update info stays null.
                viewModel.appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
                    if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                        viewModel.updateInfo.value = info
                    }
                }
            }
        }
    }
}
