package app.analytics.events

/**
 * A tap or action; the callers that name none leave action null.
 */
data class CommonEvent(
    val eventName: String = "button_clicked",
    val action: String? = null,
    val property: Property? = null,
    val extras: Map<String, Any>? = null,
    val pageName: String? = null,
    val id: String? = null,
    val tag: String? = null,
): Event
