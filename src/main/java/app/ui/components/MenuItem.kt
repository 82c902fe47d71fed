/*
 * Draws one tappable row that fills the width and is 58.dp tall, with a 24.dp image, a bold title
 * and a trailing element pushed to the far edge. The testTag lets UI tests locate the row, and
 * onClick defaults to doing nothing.
 */
package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.theme.AppColors
import app.theme.AppTypography

@Composable
fun MenuItem(
    @DrawableRes icon: Int,
    title: String,
    color: Color = AppColors.Content,
    testTag: String,
    trailingIcon: (@Composable () -> Unit)? = null,
    onClick: () -> Unit = {},
) {
    Row(
        modifier = Modifier
            .testTag(testTag)
            .fillMaxWidth()
            .height(58.dp)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        Spacer(Modifier.width(12.dp))
        // The color parameter tints only the title; the leading image keeps the colors of its
        // drawable.
        Text(
            title,
            style = AppTypography.Default.body.copy(
                color = color,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 18.sp
            )
        )
        // A weight of 1f gives this spacer all leftover width, so the trailing element sits at the
        // end whatever the title length.
        Spacer(Modifier.weight(1f))
        // With no trailingIcon passed, a chevron tinted with the content color fills the slot;
        // otherwise the caller's composable is drawn there at its own size.
        if (trailingIcon == null)
            Icon(
                painter = painterResource(R.drawable.ic_chevron_down),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = AppColors.Content
            ) else trailingIcon()
    }
}
