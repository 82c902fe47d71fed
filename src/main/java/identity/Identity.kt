package identity

/**
 * Represents a distinct user identity.
 */
data class Identity(
    val userId: String? = null,
    val deviceId: String? = null,
    val userProperties: Map<String, Any?> = emptyMap()
)
