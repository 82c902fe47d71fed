/*
 * Holds an optional dubbing and a duration that defaults to zero.
 */
package app.player

import app.model.Dubbing

data class DubbingState(
    val dubbing: Dubbing?,
    val duration: Int = 0,
)
