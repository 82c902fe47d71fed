package app.compose.lambda

import android.content.Context

/**
 * What the delete-account screen sends to DeleteAccountViewModel.process.
 */
interface DeleteAccountEvent {
    data object ShowDeleteDialog : DeleteAccountEvent

    data object DismissDialog : DeleteAccountEvent

    /** The confirmed deletion with the chosen option and its reason. */
    data class ConfirmDelete(val context: Context, val option: Int, val reason: String) : DeleteAccountEvent
}
