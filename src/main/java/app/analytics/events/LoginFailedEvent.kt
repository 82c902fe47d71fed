/*
 * An analytics Event holding one reason string; two events are equal when their reasons match.
 */
package app.analytics.events

data class LoginFailedEvent(
    val reason: String,
) : Event
