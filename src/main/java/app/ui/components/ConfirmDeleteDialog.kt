package app.ui.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

/**
 * The opt-in is needed for the AlertDialog overload that takes a content lambda.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmDeleteDialog(
    onDismissClick : () -> Unit,
    onConfirmClick : () -> Unit,
    title : String,
    description : String,
    cancelButtonText : String,
    deleteButtonText : String
) {
    // Outside taps and back presses call the same onDismissClick that the content receives.
    AlertDialog(
        onDismissRequest = {onDismissClick()}
    ) {
        PurchaseOptionContent(
            description = description,
            title = title,
            onDismissClick = onDismissClick,
            onConfirmClick = onConfirmClick,
            cancelButtonText = cancelButtonText,
            deleteButtonText = deleteButtonText
        )
    }
}
