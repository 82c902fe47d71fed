/*
 * Holds the handlers that ScreenTracker.logEvent passes every logged event to.
 */
package app.analytics.events

class AnalyticsEventManager(
    analyticsTools: Set<EventHandler>
) {
    val analyticsTools = analyticsTools
}
