package app.ui2

import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showFeedbackDialog(
    onClick: () -> Unit,
    onAction: (String?) -> Unit,
    taskName: String,
    title: String,
    description: String,
    sendButtonText: String
) {
    // Tapping outside the dialog calls onClick, the same callback PromoCard receives, so both ways
    // of closing behave alike.
    BasicAlertDialog(
            onDismissRequest = { onClick() },
            content = {
                PromoCard(
                        title,
                        onClick,
                        description,
                        onAction,
                        taskName,
                        sendButtonText
                )
            }
    )
}
