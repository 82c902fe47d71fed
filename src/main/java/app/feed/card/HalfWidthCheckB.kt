package app.feed.card

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.LayoutCoordinatesKt
import kotlin.Unit
import kotlin.jvm.internal.Ref

class HalfWidthCheckB(val widthRef: Ref.FloatRef, val narrowState: MutableState<Boolean>) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coords: LayoutCoordinates) {
        // Sets narrowState true when the decoded float is under widthRef / 2; 500 against width
        // 800 gives false.
        this.narrowState.setValue(Float.fromBits((LayoutCoordinatesKt.d(coords) shr 32).toInt()) < widthRef.element / 2);
    }
}
