package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.R

import app.theme.AppColors

import app.ui.badges.DubbedBadge
import app.ui.badges.NewBadge
import app.ui.components.GradientBadge

import app.model3.Series

import imagecompose.AsyncImage

import coil.request.ImageRequest.Builder as ImageRequestBuilder
import image.applyRequestDefaults

import app.model.SeriesBadges
import app.model.SeriesImages

object SeriesCard {
/**
 * Lays out one series row: a poster with view-count and category overlays, then the title, the
 * description and the badges.
 */
@Composable
fun renderSeriesCard(
    navigateToPlayer: (Series) -> Unit,
    series: Series,
    cdnUrl: String,
    exclusiveText: String,
    dubbedText: String,
    newText:String,
    currentLanguage: String
) {
    val badges: SeriesBadges? = series.badges
    val images: SeriesImages? = series.images
     // Keyed on the URL parts, so the string is rebuilt only when cdnUrl or the thumbnail changes.
     // A null thumbnail is templated as the text "null".
     val imageUrl: String = remember(cdnUrl + images?.thumbnail) { "$cdnUrl${series.images?.thumbnail}" }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(165.dp)
            .clickable(onClick = { navigateToPlayer(series) })
    ) {
        // The title's rendered line count, set by onTextLayout. It starts at 1, so the first frame
        // allows seven description lines.
        var lineCount by remember { mutableIntStateOf(1) }

        Box {

            // A height of 165dp with an aspect ratio of 0.7 gives a poster about 115.5dp wide.
            AsyncImage(
                model = ImageRequestBuilder(LocalContext.current).apply {
                    data(imageUrl)
                    // Applies the shared request options to this builder after the data is set and
                    // before build().
                    applyRequestDefaults(this)
                }.build(),
                contentDescription = null,
                modifier = Modifier.height(165.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .aspectRatio(0.7f),
            )

            // The view-count chip is shown only when the value is non-null and non-empty.
            series.viewCount?.takeIf { it.isNotEmpty() }?.let { viewCount ->
                Row(
                    modifier = Modifier.align(Alignment.BottomStart)
                        .offset(x = 4.dp, y = (-4).dp)
                        .background(
                            Color.Black.copy(alpha = 0.6f),
                            RoundedCornerShape(4.dp)
                        )
                        .padding(2.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_view_count),
                        modifier = Modifier.size(10.dp),
                        contentDescription = null
                    )
                    Text(
                        text = viewCount,
                        color = Color.White,
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 12.sp
                    )
                }
            }


            // 3. Overlay Bar
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(bottomEnd = 4.dp, bottomStart = 4.dp))
                    .background(AppColors.VideoOverlay)
                    .align(Alignment.TopCenter)
            ) {
                // This Text naturally adjusts height based on fontSize and lineHeight
                Text(
                    text = series.category?.staticKey ?: "",
                    fontWeight = FontWeight.Medium,
                    fontSize = 10.sp,
                    lineHeight = 14.sp,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    modifier = Modifier
                        .padding(start = 8.dp, end = 8.dp, bottom = 2.dp)
                        .requiredWidth((60 + 10).dp) // Fixed width of the category label
                )
            }
        }
        Spacer(modifier = Modifier.width(16.dp))
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {

            // The title is capped at two lines. Its layout result feeds lineCount, which sets the
            // description's line limit.
            Text(
                text = series.title ,
                modifier = Modifier,
                fontSize = 14.sp,
                lineHeight = 18.sp,
                fontWeight = FontWeight.Medium,
                color = AppColors.White,
                onTextLayout = { textLayoutResult: TextLayoutResult ->
                    lineCount = textLayoutResult.lineCount
                },
                maxLines = 2
            )
            Spacer(modifier = Modifier.height(2.dp))
            // A one-line title allows seven description lines and a two-line title allows six.
            // That keeps the text height nearly constant: 18 + 2 + 7×16 = 132 against 36 + 2 +
            // 6×16 = 134.
            Text(
                text = series.description ?: "",
                fontSize = 12.sp,
                lineHeight = 16.sp,
                fontWeight = FontWeight.Normal,
                color = AppColors.TertiaryText,
                overflow = TextOverflow.Ellipsis,
                maxLines = if (lineCount == 1) 7 else 6
            )
            Spacer(modifier = Modifier.height(8.dp))

            // Each badge appears only when its flag is true. When badges is null, none of the
            // three is shown.
            Row(
                modifier = Modifier
                    .verticalScroll(rememberScrollState()),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {

                if (badges != null && badges.exclusive) {
                    GradientBadge(
                        text = exclusiveText
                    )
                }
                if (badges != null && badges.dubbed) {
                    DubbedBadge(
                        text = dubbedText
                    )
                }
                 if (badges != null && badges.new) {
                     NewBadge(
                         text = newText
                     )
                 }

            }
        }
    }
}
}
