/*
 * Turns lifecycle events into updates on a MutableState. Depending on kind, it either pauses the
 * TTVideoEngine held there or records whether the owner is currently resumed.
 */
package app.carousel

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.ss.ttvideoengine.TTVideoEngine

class PlayerLifecycleObserver(
    val state: MutableState<Any?>,
    val kind: Int,
) : (LifecycleOwner, Lifecycle.Event) -> Unit {
    override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        // kind 0 pauses the engine held in state; any other kind tracks whether the owner is resumed
        when (kind) {
            // Only ON_PAUSE acts here. A null engine and every other event leave things unchanged.
            0 -> if (event == Lifecycle.Event.ON_PAUSE) {
                val value = state.value as TTVideoEngine?
                value?.pause()
            }

            else -> when (event) {
                // Events other than resume and pause keep the last stored flag. Before the first
                // of these events arrives, the state holds whatever value the caller set.
                Lifecycle.Event.ON_RESUME -> state.value = true
                Lifecycle.Event.ON_PAUSE -> state.value = false
                else -> {}
            }
        }
    }
}
