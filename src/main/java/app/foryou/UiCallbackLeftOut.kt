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

// Types 1-3 of UiCallback, moved aside unchanged: nothing in the app creates them (library
// internals of InMobi and Compose material3).
private fun uiCallbackLeftOut(type: Int, instance: Any, value: Boolean, p1: Any?): Any? = when (type) {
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
        else -> Unit
    }
