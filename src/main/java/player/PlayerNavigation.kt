package player

import app.model3.Series

/**
 * Opens the player for a series, or by slug when no series is given; the tab and source name the
 * page that opened it. Declared in Kotlin so that callers may name the arguments.
 */
interface PlayerNavigation {
    fun navigate(screen: Series?, slug: String?, episodeNumber: Int?, tabType: String?, source: String?)
}
