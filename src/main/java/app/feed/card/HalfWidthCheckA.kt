package app.feed.card

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.LayoutCoordinatesKt
import kotlin.Unit
import kotlin.jvm.internal.Ref

class HalfWidthCheckA(val widthRef: Ref.FloatRef, val narrowState: MutableState<Boolean>) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coords: LayoutCoordinates) {
        // Reads the high 32 bits as a float; true when below half of widthRef, e.g. 300 < 800 / 2.
        this.narrowState.setValue(Float.fromBits((LayoutCoordinatesKt.d(coords) shr 32).toInt()) < widthRef.element / 2);
    }
}
