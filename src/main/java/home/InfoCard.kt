/*
 * Draws a dismissible information card in Compose: a rounded dark row with a bold title above a
 * grey description and a small close icon at the end. Tapping anywhere on the card calls onClick,
 * while tapping the icon calls onCloseClick.
 */
package home

import app.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography

/**
 * Fixed ARGB colours; the icon and the description share the same grey value.
 */
private val backgroundColor = Color(0xFF24242B)
private val secondaryTextColor = Color(0xFF6D6D6D)
private val iconColor = Color(0xFF6D6D6D)

// Componente para o card de título/conteúdo informativo
@Composable
fun TitleCard(
    modifier: Modifier,
    title: String,
    description: String,
    onCloseClick: () -> Unit,
    onClick: () -> Unit
) {
    // Modifier order matters here. clip comes before background so the fill gets the rounded
    // corners, and clickable comes before padding so the padded area is part of the touch target.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(backgroundColor)
            .clickable(onClick = onClick)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width left after the spacer and icon, so long
        // text wraps instead of pushing the icon off the card.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = title,
                color = Color.Unspecified,
                style = AppTypography.typography.bodyLarge.copy(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = description,
                color = secondaryTextColor,
                style = AppTypography.typography.bodySmall.copy(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 18.sp
                )
            )
        }

        Spacer(modifier = Modifier.width(12.dp))

        // The icon's own clickable consumes taps on it, so closing does not also trigger the
        // card's onClick.
        Icon(
            painter = painterResource(id = R.drawable.ic_x),
            contentDescription = "Close",
            tint = iconColor,
            modifier = Modifier
                .size(16.dp)
                .clickable(onClick = onCloseClick)
        )
    }
}
