package app.compose.lambda

/**
 * One-time effects of the delete-account screen.
 */
sealed interface DeleteAccountEffects {
    /** Shown as a toast. */
    data class ShowMessage(val message: String) : DeleteAccountEffects
}
