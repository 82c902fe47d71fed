/*
 * Player event that carries an optional string value and an integer duration.
 */
package app.player

data class CloseDubbingBottomSheet(val value: String?,
                                   val duration: Int) : PlayerEvent2
