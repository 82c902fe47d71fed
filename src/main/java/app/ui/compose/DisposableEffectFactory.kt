/*
 * Serves as a DisposableEffect body: each call returns a new EffectHandle for the held
 * ScreenTracker, keeping kind 0 or 1 and turning any other kind into 2.
 */
package app.ui.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.analytics.events.ScreenTracker

class DisposableEffectFactory(val holder: ScreenTracker, val kind: Int) :
    Function1<DisposableEffectScope,
            DisposableEffectResult> {

    operator override fun invoke(p0: DisposableEffectScope): DisposableEffectResult {
        val effect = when (kind) {
            0 ->  EffectHandle(holder, 0)
            1 ->  EffectHandle(holder, 1)
            else ->  EffectHandle(holder, 2)
        }

        return effect
    }
}
