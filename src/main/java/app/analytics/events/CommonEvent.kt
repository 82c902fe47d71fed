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
): Event {
    /**
     * The forms that callers written against the compiled class use: the values a copy takes, and
     * the mask whose bits (property 4, extras 8, pageName 16, id 32) mark those left as they were.
     */
    companion object {
        @JvmStatic
        fun copy(event: CommonEvent, property: Property?, extras: Map<String, Any>?, pageName: String?, id: String?, mask: Int) =
            event.copy(
                property = if (mask and 4 != 0) event.property else property,
                extras = if (mask and 8 != 0) event.extras else extras,
                pageName = if (mask and 16 != 0) event.pageName else pageName,
                id = if (mask and 32 != 0) event.id else id,
            )

        @JvmStatic
        fun copy2(event: CommonEvent, property: Property?, extras: Map<String, Any>?, pageName: String?, id: String?, mask: Int) =
            copy(event, property, extras, pageName, id, mask)

        /** A new event named [eventName] with the values the mask does not leave out. */
        @JvmStatic
        fun create(eventName: String, property: Property?, extras: Map<String, Any>?, pageName: String?, id: String?, mask: Int) =
            copy(CommonEvent(eventName), property, extras, pageName, id, mask)
    }
}
