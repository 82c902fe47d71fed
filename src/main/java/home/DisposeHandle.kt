/*
 * Undoes a registration when a Compose DisposableEffect leaves composition, with type choosing how
 * target and listener are cast and which removal runs. Each cast must match what the effect
 * registered, or dispose throws ClassCastException.
 */
package home

import android.net.ConnectivityManager
import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.ads4.AdListener2
import app.ads4.AdManager

/** Disposable effect result shared by several effects; [type] selects what is unregistered from [target]. */
internal class DisposeHandle(
    private val type: Int,
    private val target: Any?,
    private val listener: Any?,
) : DisposableEffectResult {
    override fun dispose() {
        when (type) {
            0 -> (target as ConnectivityManager).unregisterNetworkCallback(listener as ConnectivityCallback)
            1 -> (target as View).viewTreeObserver.removeOnGlobalLayoutListener(listener as android.view.ViewTreeObserver.OnGlobalLayoutListener)
            2 -> (target as Lifecycle).removeObserver(listener as androidx.lifecycle.LifecycleObserver)
            // Type 3 reads the owner's lifecycle at dispose time. The else branch swaps the roles,
            // removing target from the AdManager's listeners2, and does nothing when target is
            // null.
            3 -> (target as LifecycleOwner).lifecycle.removeObserver(listener as androidx.lifecycle.LifecycleObserver)
            else -> target?.let { (listener as AdManager).listeners2.remove(it as AdListener2) }
        }
    }
}
