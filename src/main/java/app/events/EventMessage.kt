package app.events

/**
 * Pairs an event id with an untyped payload that receivers must cast themselves.
 */
internal data class EventMessage(
    val id: EventId,
    val data: Any?,
)
