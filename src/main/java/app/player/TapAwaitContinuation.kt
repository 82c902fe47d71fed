/*
 * Waits on the main pass for the pressed pointer to lift. It returns that change, or null if the
 * gesture is cancelled.
 */
package app.player

import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange

suspend fun awaitTapPointer(pointerInputScope: AwaitPointerEventScope): PointerInputChange? {
    return pointerInputScope.waitForUpOrCancellation(PointerEventPass.Main)
}
