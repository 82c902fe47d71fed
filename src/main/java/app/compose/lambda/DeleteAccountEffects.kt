package app.compose.lambda

/** One-off effects of the delete-account view model on its screen. */
interface DeleteAccountEffects {
    /** A toast with [message]. */
    data class ShowMessage(val message: String) : DeleteAccountEffects
}
