package app.compose.lambda

/**
 * One-time effects of the delete-account screen.
 */
sealed interface DeleteAccountEffects {
    /** Shown as a toast. */
    data class ShowMessage(val message: String) : DeleteAccountEffects

    /** The account is gone: the app starts again at the splash (StateCollector kind 3). */
    data object Restart : DeleteAccountEffects
}
