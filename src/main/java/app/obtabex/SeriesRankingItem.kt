/*
 * Draws one ranking row for a series that arrives as Any and is cast to Series. At most one badge
 * text is chosen from the series' flags. The image URL is cdnUrl with the thumbnail path, or else
 * the image path, appended. Tapping anywhere in the row sends the series' slug to
 * navigateToPlayer.
 */
package app.obtabex

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model3.Series
import coil3.compose.AsyncImage

/**
 * One row of a rankings tab: the series' thumbnail, title and its badge, if any. A tap opens the
 * player with the series' slug.
 */
@Composable
fun SeriesRankingItem(
    series: Any,
    cdnUrl: String,
    localization: ViewAllLocalization,
    currentLanguage: String,
    navigateToPlayer: (String) -> Unit
) {
    // An argument that is not a Series throws ClassCastException here.
    val item = series as Series
    // Only the first matching flag shows, in the order exclusive, dubbed, new; flags ["new",
    // "dubbed"] give the dubbed badge.
    val badge = when {
        "exclusive" in item.flags -> localization.textExclusiveBadge
        "dubbed" in item.flags -> localization.textDubbedBadge
        "new" in item.flags -> localization.textNewBadge
        else -> null
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { navigateToPlayer(item.slug) },
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The thumbnail wins over the image. With neither, the model is cdnUrl alone.
        AsyncImage(
            model = cdnUrl + (item.images?.thumbnail ?: item.image.orEmpty()),
            contentDescription = item.title,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .width(80.dp)
                .height(110.dp)
                .clip(RoundedCornerShape(8.dp))
        )
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // Titles longer than two lines are cut with an ellipsis.
            Text(
                text = item.title,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            // A series with none of the three flags shows only its title.
            if (badge != null) Text(text = badge, fontSize = 12.sp)
        }
    }
}
