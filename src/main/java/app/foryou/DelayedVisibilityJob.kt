/*
 * Two suspending helpers that set Compose state flags, one of them after a delay, so callers must
 * run them inside a coroutine.
 */
package app.foryou

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun hideAfterDelay(
    skipAnimation: Boolean,
    visible: MutableState<Boolean>,
    showLoader: MutableState<Boolean>
) {
    if (!skipAnimation) {
        if (visible.value) {
            // The visible flag is read only before waiting, so a change during the two seconds
            // still lets the loader be cleared.
            delay(2000L)
            showLoader.value = false
        }
    }
}

suspend fun showAfterDelay(
    skipAnimation: Boolean,
    visible: MutableState<Boolean>,
    showLoader: MutableState<Boolean>
) {
    if (!skipAnimation) {
        visible.value = false
        showLoader.value = false
    } else {
        // Only this branch, where skipAnimation is true, waits before setting the loader flag.
        delay(1000L)
        showLoader.value = true
    }
}
