/*
 * Draws a clickable chip with an icon, a single-line bold title and an optional smaller subtitle
 * in a row, plus an optional rounded fill and border. Horizontal spacing comes from fixed spacers
 * rather than padding. The click lambda is wrapped so it does nothing while the chip is disabled.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.modifier.appClickable
import app.theme.AppColors
import app.theme.AppTypography

@Composable
fun Chip(
    modifier: Modifier,
    text: String,
    icon: Int,
    size: DpSize?,
    enabled: Boolean = true,
    subtitle: String? = null,
    color: Color? = null,
    borderColor: Color? = null,
    textColor: Color = AppColors.Text,
    weight: Float? = null,
    textAlign: TextAlign? = null,
    onClick: () -> Unit
) {
    // Clicks are ignored while the chip is disabled
    val clickAction = remember(enabled, onClick) { { if (enabled) onClick() } }

    // The caller's modifier comes first, then the click handling, then the fill and border. Both
    // share the same 8 dp rounded shape, and a null color or border color leaves the chain
    // unchanged.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .appClickable(false, onClick = clickAction)
            .then(color?.let { Modifier.background(it, RoundedCornerShape(8.dp)) } ?: Modifier)
            .then(borderColor?.let { Modifier.border(1.dp, it, RoundedCornerShape(8.dp)) } ?: Modifier)
    ) {
        Spacer(Modifier.width(12.dp))

        // Without a size the icon uses the painter's own size, and the white tint replaces the
        // drawable's colors.
        Icon(
            painterResource(icon),
            contentDescription = null,
            modifier = size?.let { Modifier.size(it.width, it.height) } ?: Modifier,
            tint = Color.White
        )

        Spacer(Modifier.width(8.dp))

        // With a weight, the title takes the row's leftover width and ellipsizes. Without one it
        // is only as wide as its text, so the default center alignment has a visible effect only
        // when the title is weighted.
        Text(
            text = text,
            modifier = weight?.let { Modifier.weight(it) } ?: Modifier,
            color = textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.bodyMedium.copy(
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = textAlign ?: TextAlign.Center,
                lineHeight = 18.sp
            )
        )

        Spacer(Modifier.width(8.dp))

        // After the title the trailing space is 8 dp plus either the subtitle and 12 dp, or just 4
        // dp. Without a subtitle that leaves a 12 dp right edge, against the 12 dp spacer on the
        // left.
        if (subtitle != null) {
            Text(
                subtitle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.bodyMedium.copy(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 16.sp
                )
            )
            Spacer(Modifier.width(12.dp))
        } else Spacer(Modifier.width(4.dp))


    }
}
