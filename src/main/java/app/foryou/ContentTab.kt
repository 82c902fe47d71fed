package app.foryou

/**
 * The sheet open over the For You feed: the episode list of a series or the share chooser.
 */
enum class ContentTab {
    Episodes,
    Share,
}
