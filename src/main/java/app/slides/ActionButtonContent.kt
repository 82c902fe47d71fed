/*
 * Fills a button's row with a shoot icon and the localized suggestionWatchNow label, in one of two
 * styles picked by kind. The receiver is the caller's RowScope: the white style nests its own Row
 * with an 8dp spacedBy gap, while the primary-colored style places icon, spacer and text straight
 * into the caller's row.
 */
package app.slides

import app.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.player.VideoLocalization
import app.theme.AppColors

@Composable
fun RowScope.ActionButtonContent(palette: VideoLocalization, kind: Int) {
    // Only 0 picks the white style; every other value, negative ones included, falls to the
    // primary-colored branch.
    if (kind == 0) {
        // White icon and label in a spaced row
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription marks the icon as decorative, so the label carries the
            // meaning.
            Icon(
                painter = painterResource(R.drawable.ic_shoot_filled),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Color.White
            )
            Text(
                text = palette.suggestionWatchNow,
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight(700)
            )
        }
    } else {
        // Primary-colored icon and label separated by a spacer
        Icon(
            painter = painterResource(R.drawable.ic_shoot_filled),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = AppColors.Primary
        )
        // The explicit 8dp spacer matches the white branch's spacedBy gap, because this branch
        // does not set the arrangement of the row it lays into.
        Spacer(Modifier.size(8.dp))
        Text(
            text = palette.suggestionWatchNow,
            color = AppColors.Primary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
