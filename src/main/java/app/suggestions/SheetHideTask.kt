package app.suggestions

import androidx.compose.material3.SheetState

internal class SheetHideTask(
    private val kind: Int,
    private var stage: Int,
    private val sheetState: SheetState,
    private val onHidden: () -> Unit
) {
    suspend fun run() {
        sheetState.e()
        // Runs only after the suspend call returns. Cancellation or an exception skips it.
        onHidden()
    }
}
