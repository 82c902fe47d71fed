/*
 * Packs one of several small callbacks into a single function object. The integer kind picks the
 * branch, and first and second hold the values that branch casts and uses when the object is
 * invoked. The result is whatever the branch's last call returns, or Unit.
 */
package app.login

import androidx.compose.runtime.State
import app.main.SessionData
import app.main.SessionReset
import app.main.ShortenViewModel
import kotlin.Pair as PairValue

class ActionThunk(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val state = second as State<LoginState>
            val override = first as (String, Any?) -> Unit
            // Passes an empty string with isFirstLogin read from the state at call time, not at
            // construction.
            override("", state.value.isFirstLogin)
        }
        18 -> {
            val action = first as () -> Unit
            val animValue = (second as State<Float>).value as Number
            // Runs the action only once the animated value passes 0.1: 0.05 does nothing, while
            // 0.2 calls it.
            if (animValue.toFloat() > 0.1f) {
                action()
            }
            Unit
        }
        19 -> {
            val callback = first as (Any?) -> Unit
            callback(second)
        }
        21 -> {
            val callback = first as SessionData
            val owner = second as ShortenViewModel
            // The watch-series sheet of this dialog was closed.
            owner.onEvent(SessionReset)
        }
        else -> {
            // Catches every kind not listed above, including negative ones and those above 22.
            // Kinds 1 to 17, 20 and 22 stand in ActionThunkLeftOut.kt.
            val callback = first as (Any?, Any?) -> Unit
            val tuple = second as PairValue<*, *>
            // Spreads the pair into two arguments, so the pair (a, b) calls callback(a, b).
            callback(tuple.first, tuple.second)
        }
    }
}
