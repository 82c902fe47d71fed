package app.compose.lambda

import android.content.Context

/**
 * What the delete-account screen sends to DeleteAccountViewModel.process.
 */
sealed interface DeleteAccountEvent {
    data object ShowDeleteDialog : DeleteAccountEvent

    data object DismissDialog : DeleteAccountEvent

    /** The confirmed deletion with the chosen reason. */
    data class ConfirmDelete(val context: Context, val reason: String) : DeleteAccountEvent
}
