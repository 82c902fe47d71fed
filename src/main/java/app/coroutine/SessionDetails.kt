/*
 * Wraps a single session identifier string as an immutable value with data-class equality.
 */
package app.coroutine

data class SessionDetails(
    val sessionId: String
)
