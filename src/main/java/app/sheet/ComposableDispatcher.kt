package app.sheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import app.main.SessionReset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The close icon of the media sheet (kind 2): hides the sheet in [scope], then tells [process] that
 * the watch-series sheet was closed.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ComposableDispatcher(
    private val scope: CoroutineScope,
    private val state: SheetState,
    private val process: (Any?) -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            state.hide()
            process(SessionReset)
        }
    }
}
