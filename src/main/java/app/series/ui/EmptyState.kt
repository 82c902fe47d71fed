/*
 * Shows a centred placeholder: a download icon, a title, a description and one button, stacked
 * vertically. The caller supplies every string, and only the icon drawable is fixed. A tap on the
 * button runs onDiscoverClick, and the composable keeps no state.
 */
package app.series.ui

import app.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppTypography

/**
 * All three texts are shown exactly as passed in, and onDiscoverClick takes no arguments.
 */
@Composable
fun EmptyState(
    title: String,
    description: String,
    buttonText: String,
    onDiscoverClick: () -> Unit
) {
    // fillMaxSize together with centred arrangement and alignment places the whole group in the
    // middle of whatever space the parent gives. The 32dp padding keeps long text away from the
    // screen edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Empty state icon (downloaded = download icon)
        Icon(
            painter = painterResource(id = R.drawable.ic_download_icon),
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            tint = AppColors.icon
        )

        // The vertical gaps are 24dp after the icon, 12dp between the title and the description,
        // and 24dp before the button.
        Spacer(Modifier.height(24.dp))

        // Title
        Text(
            text = title,
            style = AppTypography.typography.bodyLarge.copy(
                color = AppColors.icon,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            ),
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(12.dp))

        // Additional info
        Text(
            text = description,
            style = AppTypography.typography.bodyLarge.copy(
                color = AppColors.icon,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            ),
            textAlign = TextAlign.Center
        )

        // The button Box has no width modifier, so its width is the label plus 24dp on each side.
        // Because clickable sits before padding in the chain, the padded margin also takes taps.
        Spacer(Modifier.height(24.dp))

        // Discover button
        Box(
            modifier = Modifier
                .height(48.dp)
                .background(AppColors.primary, RoundedCornerShape(8.dp))
                .clip(shape = RoundedCornerShape(8.dp))
                .clickable { onDiscoverClick() }
                .padding(horizontal = 24.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = buttonText,
                style = AppTypography.typography.bodyLarge.copy(
                    color = AppColors.border,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }
    }
}
