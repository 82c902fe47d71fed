/*
 * Draws the remind button as one case of wideButton, which reservedButton also uses with grey
 * colours, so both share one size, shape and text style.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.config.clickable
import app.theme.AppColors

/** "Remind me" on a coming-soon series: a full-width button in the accent colour. */
@Composable
fun remindButton(text: String, onClick: () -> Unit) = wideButton(text, AppColors.accent, AppColors.onPrimary, onClick)

/** A full-width 40 dp button with [text] centred on [background]. */
@Composable
internal fun wideButton(text: String, background: Color, content: Color, onClick: () -> Unit) {
    // clip comes before background and clickable, so both the fill and the tap ripple keep the 8
    // dp rounded corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(background)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The content colour applies only to this text, while the whole box takes the tap.
        Text(text = text, color = content, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
    }
}
