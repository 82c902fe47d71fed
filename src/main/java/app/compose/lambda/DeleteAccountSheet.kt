/*
 * Shows the delete-account bottom sheet and passes the caller's event handler, a shared dismiss
 * action and a text state to ModalBottomSheetContent. A swipe or outside tap triggers
 * onDismissRequest, and the content's icon triggers onIconClick. Both run the same action, which
 * animates the sheet closed and only then sends DismissDialog.
 */
package app.compose.lambda

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.material3.BottomSheetDefaults
import kotlinx.coroutines.launch

/** The sheet's drag handle: Material's handle bar. */
@OptIn(ExperimentalMaterial3Api::class)
val DeleteAccountDragHandle: @Composable () -> Unit = { BottomSheetDefaults.DragHandle() }

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeleteAccountSheet(
    index: Int,
    sheetTitle: String,
    sheetDesc: String,
    placeHolderText: String,
    deleteButtonText: String,
    process:(DeleteAccountEvent) -> Unit
){
    // The sheet opens straight to full height and has no half-expanded stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // The dismiss lambda is keyed on scope, sheetState and process, so it is rebuilt only when one
    // of them changes.
    val onDismiss: () -> Unit = remember(scope, sheetState, process) {
        {
            // hide() suspends until the animation finishes, so it needs a coroutine. Because of
            // that, process receives DismissDialog only after the sheet is hidden.
            scope.launch {
                sheetState.hide()
                process(DeleteAccountEvent.DismissDialog)
            }
        }
    }
    // The typed text survives recomposition, but it starts empty each time the sheet enters
    // composition.
    val textState = remember { mutableStateOf(
        TextFieldValue("")
    ) }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier
            .fillMaxWidth(1f),
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.surface,
        dragHandle = DeleteAccountDragHandle,
        content = {
            ModalBottomSheetContent(
                index = index,
                title = sheetTitle,
                onSelect = process,
                subtitle = sheetDesc,
                onIconClick = onDismiss,
                confirmLabel = deleteButtonText,
                textState = textState,
                hint = placeHolderText
            )
        }
    )
}
