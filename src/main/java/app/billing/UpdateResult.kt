package app.billing

/**
 * Outcome of the in-app update check: a flexible or immediate update, or none.
 */
sealed class UpdateResult

/** No update is to be offered. */
data object IdleUpdateResult : UpdateResult()
