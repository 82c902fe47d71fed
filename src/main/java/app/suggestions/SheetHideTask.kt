/*
 * Suspends until the sheet finishes hiding, then calls onHidden; if hide throws, including on
 * cancellation, onHidden never runs.
 */
package app.suggestions

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal class SheetHideTask(
    private val kind: Int,
    private var stage: Int,
    private val sheetState: SheetState,
    private val onHidden: () -> Unit
) {
    suspend fun run() {
        sheetState.hide()
        onHidden()
    }
}
