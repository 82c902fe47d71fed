/*
 * Groups a session id, a Long timestamp and arbitrary custom key values.
 */
package app.analytics.event

data class EventMetadata(
    val sessionId: String,
    val timestamp: Long,
    val additionalCustomKeys: Map<String, Any?>,
)
