/*
 * Hides a sheet, then sends process an object chosen by id. When id is 8, it first logs a
 * close-click analytics event with page name "coming_soon".
 */
package app.compose.lambda

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import app.analytics.events.Property
import app.analytics.events.ScreenTracker
import app.model2.AnalyticsEvents
import app.main.ItemContentTypeFunction
import app.main.SessionReset
import app.player.PlayerError
import app.player.PlayerIdle
import app.player.PlayerNone
import app.player.UpdateState
import home.ComingSoon

@OptIn(ExperimentalMaterial3Api::class)
class DeleteAccountSheetAction(
    private val id:Int,
    private val state: SheetState,
    private val process: (Any?) -> Unit
): ButtonAction {
    override suspend fun invoke() {
        if (id == 8){
            ScreenTracker.logEvent(
                AnalyticsEvents.closeClickedEvent
                    .copy(
                        property = Property(
                            name = "page name",
                            value = "coming_soon"
                        )
                    )
            )
        }
        // process is called only after hide() returns, so the sheet is already hidden when the
        // object is sent.
        state.hide()
        process.invoke(
            when(id){
                0 -> ItemContentTypeFunction("")
                1,2 -> SessionReset
                3,6 -> PlayerError(-1)
                4 -> PlayerNone()
                5 -> UpdateState()
                7 -> PlayerIdle()
                else -> ComingSoon
            }
        )
    }
}
