package app.update

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

class AppUpdateViewModel(val appUpdateManager: AppUpdateManager) : ViewModel() {
    val updateInfo = mutableStateOf<Any?>(null)
    val installState = mutableStateOf<Any?>(null)
    val inProgress = mutableStateOf(false)

    // Each install state the manager reports becomes the view model's installState; inProgress
    // says a flexible update is downloaded and waits for its restart.
    private val updateListener = InstallStateUpdatedListener { installState.value = it; inProgress.value = it.installStatus() == InstallStatus.DOWNLOADED }

    init {
        appUpdateManager.registerListener(updateListener)
    }

    /**
     * Unregisters on clear so the update manager no longer holds or calls this view model's
     * listener after the view model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        appUpdateManager.unregisterListener(updateListener)
    }
}
