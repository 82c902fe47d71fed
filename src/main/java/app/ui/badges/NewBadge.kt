/*
 * Draws the badge of a new series through SolidBadge, in the same red as AppColors.accent, written
 * as its own literal.
 */
package app.ui.badges

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Takes the default size and padding.
 */
@Composable
fun NewBadge(text: String) = NewBadge.Badge(text)

/** The badge on a new series. */
object NewBadge {
    @JvmStatic
    @Composable
    fun Badge(
        text: String,
        fontSize: Int = 8,
        padding: PaddingValues = PaddingValues(horizontal = 8.dp, vertical = 4.dp)
    ) = SolidBadge(text, fontSize, padding, Color(0xFFFF3939))
}
