package app.feed.card

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import kotlin.Unit
import kotlin.jvm.internal.Ref

class HalfWidthCheckC(val widthRef: Ref.FloatRef, val narrowState: MutableState<Boolean>) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coords: LayoutCoordinates) {
        // The root x position is compared with widthRef / 2; 399 with width 800 gives true.
        this.narrowState.value = coords.positionInRoot().x < widthRef.element / 2
    }
}
