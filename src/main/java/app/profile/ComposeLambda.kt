package app.profile

import androidx.navigation.NavHostController
import app.player.Player2

/**
 * Two-argument lambdas, one per [kind], on the captured [target]. Kind 24: the paywall's player
 * navigation opens the series of the slug (second) at the position in ms (first).
 */
class ComposeLambda(private val target: Any?, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            else -> (target as NavHostController).navigate(Player2(slug = p2 as String, time = (p1 as String).toIntOrNull()))
        }
    }
}
