/*
 * Analytics event with a page name, series slug and episode number, each defaulted when omitted.
 */
package app.analytics.events

data class DubbingID(
    private val pageName: String = "homepage",
    private val serieSlug: String = "homepage",
    private val episodeNumber: Int = 0
) : Event {
}
