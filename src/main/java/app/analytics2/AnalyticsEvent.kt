package app.analytics2

/** An event as a tracker reports it back: its name, the user properties and the event parameters. */
data class AnalyticsEvent(
    val eventName: String?,
    val properties: Map<String, Any?>?,
    val parameters: Map<String, Any?>?,
)
