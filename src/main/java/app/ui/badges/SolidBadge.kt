/*
 * Renders one pill-shaped badge: a colour fill with 24 dp rounded corners, the given padding
 * inside it, and semibold centred text in the theme's text colour.
 */
package app.ui.badges

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/** A series badge in one colour, shaped like [app.ui.components.GradientBadge]. */
@Composable
internal fun SolidBadge(text: String, fontSize: Int, padding: PaddingValues, color: Color) {
    // The background comes before the padding, so the fill covers the padded area. In the other
    // order, the padding would sit outside the colour.
    Box(modifier = Modifier.background(color, RoundedCornerShape(24.dp)).padding(padding)) {
        // Turning off includeFontPadding keeps the small badge text from adding extra space above
        // and below.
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
