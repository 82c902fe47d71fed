package app.feed.card

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import kotlin.Unit
import kotlin.jvm.internal.Ref

class HalfWidthCheckA(val widthRef: Ref.FloatRef, val narrowState: MutableState<Boolean>) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coords: LayoutCoordinates) {
        // True when the root x position is below half of widthRef, e.g. 300 < 800 / 2.
        this.narrowState.value = coords.positionInRoot().x < widthRef.element / 2
    }
}
