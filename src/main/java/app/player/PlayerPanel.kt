package app.player

/**
 * The sheet or panel shown over the player; null in the state while none is open.
 */
enum class PlayerPanel {
    Speed,
    Subtitle,
    Share,
    Dubbing,
    Episodes,
    Resolution,
    Suggestion,
    ComingSoon,
    SuggestionV2,
    Download,
    DownloadPaywall,
}

/** The view model names the open sheet PlayerSheet. */
typealias PlayerSheet = PlayerPanel

/** The state names the open sheet PlayerOption. */
typealias PlayerOption = PlayerPanel
