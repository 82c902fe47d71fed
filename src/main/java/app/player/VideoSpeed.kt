package app.player

/**
 * Pairs a display label with its numeric speed; equality compares both.
 */
data class VideoSpeed(
    val label: String,
    val speed: Double
)
