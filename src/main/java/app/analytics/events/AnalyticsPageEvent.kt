package app.analytics.events

/** The login screen was shown. */
data class AnalyticsPageEvent(
    val firstTime: Boolean,
    val previousPage: String,
    val template: String,
) : Event
