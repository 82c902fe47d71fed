package app.lifecycle

import abbasi.android.filelogger.FileLogger
import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The main content's lifecycle effect: while it stays composed, an observer on [owner]'s
 * lifecycle logs each event of [activity]; leaving composition removes the observer.
 */
class LifecycleEffect(
    private val kind: Int,
    private val owner: LifecycleOwner,
    private val activity: Activity?,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = LifecycleEventObserver { _, event ->
            FileLogger.d("MainActivity", "${activity?.javaClass?.simpleName}: $event")
        }
        owner.lifecycle.addObserver(observer)
        return object : DisposableEffectResult {
            override fun dispose() = owner.lifecycle.removeObserver(observer)
        }
    }
}
