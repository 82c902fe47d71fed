package pip

/**
 * A button of the picture-in-picture window. PipActionHandler switches on the ordinal: keep the
 * order.
 */
enum class PipAction {
    PLAY,
    PAUSE,
    NEXT,
    PREVIOUS,
}
