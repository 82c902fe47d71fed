package app.foryou

import androidx.compose.material3.N0_2
import androidx.compose.material3.NavigationBarKt
import androidx.compose.material3.SliderKt
import androidx.compose.material3.SliderState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.lifecycle.viewModelScope
import app.carousel.VideoDelayLambda
import app.context.CoroutineLauncher
import app.math.MathRound
import app.model3.SeriesDetail
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Hc

// Single-argument callback whose behaviour is selected by [type].
class UiCallback(
    val type: Int,
    val instance: Any,
    val value: Boolean
) : (Any?) -> Any? {

    /**
     * Builds the type 0 callback, which launches work for a series.
     */
    constructor(instance: ForYouViewModel, value: Boolean) : this(
        type = 0,
        instance = instance,
        value = value
    )

    /**
     * p1 must have the type each branch casts to, or a ClassCastException is thrown.
     */
    override fun invoke(p1: Any?): Any? = when (type) {
        0 -> {
            val viewModel = instance as ForYouViewModel
            val series = p1 as SeriesDetail
            // Tied to viewModelScope, so the work is cancelled when the view model is cleared.
            CoroutineLauncher.launch(viewModel.viewModelScope, null, null, VideoDelayLambda(value, viewModel, series, null, 1), 3)
            Unit
        }
        1 -> {
            val provider = instance as Hc
            val ad = p1 as InMobiNative?
            Hc.a(value, provider, ad)
        }
        2 -> {
            val provider = instance as () -> Number
            val layer = p1 as GraphicsLayerScope
            val defaultValueProvider = NavigationBarKt.a
            // A true value fixes the layer at 1.0f; otherwise the provider's current number is
            // used.
            layer.b(if (value) 1.0f else provider().toFloat())
            Unit
        }
        3 -> {
            val state = instance as SliderState
            val receiver = p1 as SemanticsPropertyReceiver
            val defaultAccessibilityProperty = SliderKt.a
            // A false value adds one more property, set with Unit.
            if (!value) {
                val propertyKey3 = SemanticsPropertiesKt.a
                val disabledKey = SemanticsProperties.i
                receiver.c(disabledKey, Unit)
            }
            // Rounds to two decimals, e.g. 0.4567 becomes 46, then 0.46.
            val valueText = (MathRound.roundToInt(state.d() * 100) / 100.0f).toString()
            val property = SemanticsPropertiesKt.a
            val textProperty = SemanticsProperties.b
            val descriptor = property[0]
            receiver.c(textProperty, valueText)
            val actionLabel = N0_2(state, 2)
            val key = AccessibilityAction(null, actionLabel)
            val propertyKey = SemanticsActions.i
            receiver.c(propertyKey, key)
            Unit
        }
        else -> {
            val callback = instance as (Boolean) -> Unit
            val checked = p1 as Boolean
            // The boolean is passed on only when value is false; otherwise it is ignored.
            if (!value) {
                callback(checked)
            }
            Unit
        }
    }
}
