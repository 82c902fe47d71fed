package app.update

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import g3.g_2

class AppUpdateViewModel(private val appUpdateManager: g3.b) : ViewModel() {
    val updateInfo = mutableStateOf<Any?>(null)
    val installState = mutableStateOf<Any?>(null)
    val inProgress = mutableStateOf(false)

    private val updateListener = AdInfo2(this)

    /**
     * Unregisters on clear so the update manager no longer holds or calls this view model's
     * listener after the view model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        val listener = updateListener
        // Removes the listener from the manager's registry under both locks.
        val manager = appUpdateManager as g_2
        // Takes the manager lock first, then the registry lock, so the removal and the registry
        // call after it run as one step.
        synchronized(manager) {
            val registry = manager.b
            synchronized(registry) {
                registry.a.f("unregisterListener")
                if (listener == null) {
                    throw NullPointerException("Unregistered Play Core listener should not be null.")
                }
                registry.d.remove(listener)
                registry.a()
            }
        }
    }
}
