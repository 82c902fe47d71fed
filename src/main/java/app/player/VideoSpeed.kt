package app.player

/**
 * Pairs a display label with its numeric speed; equality compares both.
 */
data class VideoSpeed(
    @JvmField val label: String,
    @JvmField val speed: Double
) {
    companion object {
        val NORMAL = VideoSpeed("1.0x", 1.0)
    }
}

/** The speed-control composables name the same speed option PlaySpeed. */
typealias PlaySpeed = VideoSpeed
