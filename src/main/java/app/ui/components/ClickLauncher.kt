/*
 * Runs click handlers as coroutines sent to the main thread on one process-wide scope, next to a
 * shared mutable lastClickTime.
 */
package app.ui.components

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ClickLauncher {
    @JvmField var lastClickTime = 0L
    val scope = CoroutineScope(Dispatchers.Main)

    fun launch(onClick: () -> Unit) {
        scope.launch {
            onClick()
        }
    }
}
