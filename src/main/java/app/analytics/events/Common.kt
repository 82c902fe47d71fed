package app.analytics.events

/**
 * action has no default, so callers must pass it, even as null.
 */
data class Common(
    val eventName: String = "button_clicked",
    val action: String?,
    val property: Property? = null,
    val extras: Map<*, *>? = null,
    val pageName: String? = null,
    val id: String? = null,
    val tag: String? = null,
): Event
