// Kind 1 of ProgressLambda, which nothing creates, moved aside unchanged so that the class builds
// for the episode download's ring (kind 0, CircularProgressRing): the frame callback of a Compose
// animation Transition, a library's internals (Transition's internal members). Stays out of the
// build (build-excluded.txt; README).
package app.episodes.download

import androidx.compose.animation.core.Transition
import kotlin.math.roundToLong

private fun kind1(target: Any?, value: Float, arg: Any?) {
        when (1) {
            1 -> {
                val transition = target as Transition<*>
                val frameTimeNanos = arg as Long
                if (!transition.h()) {
                    val startTimeNanos = transition.g
                    // First frame: record the start time and mark the transition running.
                    if (startTimeNanos.longValue == Long.MIN_VALUE) {
                        startTimeNanos.longValue = frameTimeNanos
                        transition.a.a.value = true
                    }
                    var playTimeNanos = frameTimeNanos - startTimeNanos.longValue
                    // value is the duration scale. Elapsed time is divided by it, e.g.
                    // 1,000,000,000ns at scale 2 gives 500,000,000ns. Scale 0 skips the division
                    // and is the only case that passes true to i.
                    if (value != 0f) {
                        playTimeNanos = (playTimeNanos.toDouble() / value).roundToLong()
                    }
                    transition.o(playTimeNanos)
                    transition.i(playTimeNanos, value == 0f)
                }
            }
        }
}
