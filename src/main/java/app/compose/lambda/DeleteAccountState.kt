/*
 * Immutable snapshot the view model publishes and the screen renders.
 */
package app.compose.lambda

data class DeleteAccountState(
    val localization: DeleteAccountLocalization,
    val showDeleteDialog: Boolean,
    val showDeleteSheet: Boolean,
    val isPremium: Boolean,
)
