package app.analytics.events

/** The player button a [Player] event reports. */
enum class PlayerAction { PAUSE, ADD, SHARE, DUBBING }
