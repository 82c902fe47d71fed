/*
 * Wraps a Material slider that follows the user's drag locally and reports the chosen value to the
 * caller only once the drag or tap ends. The caller's value seeds the local state, so the slider
 * shows the caller's value until the user moves the thumb.
 */
@file:JvmName("PlaybackSliderKt")

package app.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors

@Composable
fun PlaybackSlider(
    value: Float,
    onSliderChanged: (Float) -> Unit
) {
    // Keyed on value, so each new value from the caller replaces the local state and discards any
    // unfinished drag position.
    val rememberedValue = remember(value) {
        mutableFloatStateOf(value)
    }

    // A zero minimum touch size removes the extra space Material reserves around the slider.
    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
        // Position changes update only the local state; onSliderChanged fires once per gesture
        // with the final value.
        Slider(
            value = rememberedValue.value,
            onValueChange = {
                rememberedValue.value = it
            },
            onValueChangeFinished = {
                onSliderChanged(rememberedValue.value)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp),
            colors = SliderDefaults.colors(
                thumbColor = AppColors.accent,
                activeTrackColor = AppColors.accent,
                inactiveTrackColor = AppColors.accent.copy(alpha = 0.24f)
            )
        )
    }
}
