package app.player

/**
 * A data class, so two events with equal fields compare equal.
 */
data class CloseDubbingBottomSheet(override val value: String?,
                                   override val duration: Int) : PlayerEvent2
