package app.compose.lambda

import android.content.Context

/** What the delete-account screen sends to [DeleteAccountViewModel.process]. */
interface DeleteAccountEvent {
    /** The delete button: asks for confirmation. */
    object ShowDeleteDialog : DeleteAccountEvent

    /** The confirmation was closed or cancelled. */
    object DismissDialog : DeleteAccountEvent

    /** The confirmation was accepted: delete the account, giving [reason]. */
    data class ConfirmDelete(val context: Context, val reason: String) : DeleteAccountEvent
}
