package app.feed.card

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.LayoutCoordinatesKt
import kotlin.Unit
import kotlin.jvm.internal.Ref

class HalfWidthCheckC(val widthRef: Ref.FloatRef, val narrowState: MutableState<Boolean>) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coords: LayoutCoordinates) {
        // High 32 bits become a float compared with widthRef / 2; 399 with width 800 gives true.
        this.narrowState.setValue(Float.fromBits((LayoutCoordinatesKt.d(coords) shr 32).toInt()) < widthRef.element / 2);
    }
}
