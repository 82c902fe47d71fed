package app.login

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import app.main.ItemContentTypeFunction
import app.main.PageChangeAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * How the login sheet ends (closed, or a login the server accepted): the sheet hides, then the main
 * screen hears that the login sheet was closed, with the destination (empty when it was only
 * closed, which also removes the content over the graph).
 */
@OptIn(ExperimentalMaterial3Api::class)
class LoginResultHandler(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onEvent: (PageChangeAction) -> Unit,
) : (String, Boolean) -> Unit {
    override fun invoke(destination: String, isFirstLogin: Boolean) {
        scope.launch {
            sheetState.hide()
            onEvent(ItemContentTypeFunction(destination))
        }
    }
}
