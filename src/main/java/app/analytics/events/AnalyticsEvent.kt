package app.analytics.events

/** The episode list of a series was shown. */
data class AnalyticsEvent(
    val serieSlug: String,
    val episode: String,
    val season: String,
    val category: String,
    val previousPage: String,
) : Event
