package app.events

/**
 * Pairs an event id with an untyped payload that receivers must cast themselves.
 */
data class EventMessage(
    val eventId: Int,
    val data: Any?,
)

/** The same message under the name most listeners use. */
typealias EventMessage2 = EventMessage
