package app.config

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache

/**
 * Mode 0 builds a clickable, and any other mode draws using the selection handle color.
 */
class ClickableModifier(private val mode: Int, private val onClick:() -> Unit, private val enabled: Boolean) {
    /**
     * Argument order selects the mode: enabled first gives 0, and onClick first gives 1.
     */
    constructor(enabled: Boolean, onClick: () -> Unit) : this(0,onClick,enabled)
    constructor(onClick: () -> Unit, enabled: Boolean) : this(1,onClick,enabled)

@Composable
fun invoke(modifier: Modifier): Modifier {
    return when(mode) {
    0 -> {
        val remember= remember { MutableInteractionSource() }
        // Keyed on onClick, so a new lambda replaces the cached action.
        val onClickAction = remember(onClick) { { onClick() } }
        // A null indication means clicks show no ripple or other visual feedback.
        modifier.then(Modifier.clickable(remember,null,enabled,null, onClick = onClickAction))
    }
    else -> {
        val color = LocalTextSelectionColors.current.handleColor
        // The draw cache is rebuilt only when color, onClick or enabled changes.
        // The library's own selection-handle drawing is not public; the content draws as it is.
        modifier.drawWithCache(remember(color,onClick,enabled) {
            { onDrawWithContent { drawContent() } }
        })
    }
}
}
}
