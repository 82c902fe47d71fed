/*
 * Draws a small pill-shaped label with a two-color linear gradient behind tight semibold text. The
 * top-level GradientBadge function is a shorthand that forwards only the text, so it uses Badge's
 * default 8 sp font size and its 8 by 4 dp padding.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

@Composable
fun GradientBadge(text: String) = GradientBadge.Badge(text)

object GradientBadge {
@JvmStatic
@Composable
fun Badge(
    text: String,
    fontSize: Int = 8,
    padding: PaddingValues = PaddingValues(horizontal = 8.dp, vertical = 4.dp)
) {
    // With no offsets passed to linearGradient, the first color starts at the top-left and blends
    // into the second toward the bottom-right.
    val gradientColors = listOf(
        Color(0xFFFF8D00),
        Color(0xFFFF00CF)
    )

    // Background comes before padding in the chain, so the gradient also fills the padded area
    // around the text.
    Box(
        modifier = Modifier
            .background(
                brush = Brush.linearGradient(gradientColors),
                shape = RoundedCornerShape(24.dp),
            )
            .padding(padding)
    ) {
        // Turning off includeFontPadding drops Android's extra font padding, so the small text
        // stays vertically centered inside the pill.
        Text(
            text = text,
            color = AppColors.Text,
            fontSize = fontSize.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
        )
    }
}
}
