package app.update

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener

class AppUpdateViewModel(val appUpdateManager: AppUpdateManager) : ViewModel() {
    val updateInfo = mutableStateOf<Any?>(null)
    val installState = mutableStateOf<Any?>(null)
    val inProgress = mutableStateOf(false)

    // Each install state the manager reports becomes the view model's installState.
    private val updateListener = InstallStateUpdatedListener { installState.value = it }

    /**
     * Unregisters on clear so the update manager no longer holds or calls this view model's
     * listener after the view model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        appUpdateManager.unregisterListener(updateListener)
    }
}
