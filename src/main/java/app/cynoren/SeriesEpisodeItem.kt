/*
 * Draws one suggested-series tile: a poster cropped to a 3:4 box with rounded corners over a title
 * of at most two lines, the whole column responding to one click handler.
 */
package app.cynoren

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model3.SeriesDetail
import app.theme.AppColors
import coil3.compose.AsyncImage

/**
 * A suggested series in the season sheet's row: its poster over its title, [width] dp wide. The
 * title colour is an ARGB value, 0 keeping the theme's; the row passes 0 for both colours.
 */
@Composable
fun SeriesEpisodeItem(series: SeriesDetail, width: Int, accentColor: Int, secondaryTextColor: Int, onClick: () -> Unit) {
    // The click area covers both poster and title, and the given width fixes the poster's height
    // too: at width 120, the 0.75 ratio makes the poster 160 dp tall.
    Column(Modifier.width(width.dp).clickable(onClick = onClick)) {
        // The thumbnail is shown when it is non-null; otherwise the full image is used.
        AsyncImage(
            model = series.thumbnail ?: series.image,
            contentDescription = series.title,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().aspectRatio(0.75f).clip(RoundedCornerShape(8.dp)),
        )
        Spacer(Modifier.height(8.dp))
        // Because 0 selects the theme colour, a fully transparent colour can never be requested
        // here.
        Text(
            text = series.title,
            color = if (secondaryTextColor == 0) AppColors.textPrimary else Color(secondaryTextColor),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
