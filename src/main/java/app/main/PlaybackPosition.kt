package app.main

/** Where the main dialogs open the player: the series of [slug]. */
data class PlaybackPosition(val slug: String)
