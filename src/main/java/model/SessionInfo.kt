package model

/**
 * The current app session as the cache stores it under session_info.
 */
data class SessionInfo(
    val sessionId: String,
    val startedAt: Long
)
