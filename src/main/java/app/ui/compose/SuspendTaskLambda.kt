package app.ui.compose

import app.paywall3.PaywallManager

// kind 1 tells whether a count is positive; every other kind runs PaywallManager.close().
class SuspendTaskLambda(val kind: Int) : suspend (Any?) -> Any? {

    override suspend fun invoke(p1: Any?): Any? {
        return when (kind) {
            // p1 must be a Number, and fractions truncate, so 0.5 gives false.
            1 -> (p1 as Number).toInt() > 0
            else -> {
                PaywallManager.close()
                Unit
            }
        }
    }
}
