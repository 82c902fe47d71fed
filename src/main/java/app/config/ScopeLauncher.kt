/*
 * Holds one app-wide coroutine scope on the main dispatcher; launchOnClick runs a click handler as
 * a coroutine there.
 */
package app.config

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ScopeLauncher {
    val scope = CoroutineScope(Dispatchers.Main)
    @JvmField var lastTime: Long = 0
    fun launchOnClick(onClick: () -> Unit) {
        scope.launch {
            onClick()
        }
    }
}
