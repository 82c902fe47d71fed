/*
 * Draws series entries as two kinds of Compose card: a 165dp-tall row with the poster on the left
 * and title, description and badges on the right, and a vertical grid card sized by the caller's
 * edgePadding value. Both build a Coil image request from the CDN base URL joined with an image
 * path, pass the builder through applyRequestDefaults, and hand the whole Series to the click
 * callback. The row card reads boolean flags from series.badges. The grid card instead checks
 * string keys in item.flags and leaves out the badge that matches its cardId. All badge labels
 * come in as parameters rather than being looked up here.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import app.ui.badges.SeasonBadge
import app.ui.components.FlagRow
import app.theme.AppTypography
import theme.LabelBackground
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

import coil3.request.ImageRequest.Builder as ImageRequestBuilder
import image.applyRequestDefaults

import app.model.SeriesBadges
import app.model.SeriesImages

/**
 * Holds the row-style card; the grid-style overload further down is top level, so callers reach
 * this one as SeriesCard.renderSeriesCard.
 */
object SeriesCard {
/**
 * Row card for one series: poster and overlays on the left, text and badges on the right, inside a
 * 165dp row where a tap anywhere passes the series to navigateToPlayer.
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
    // badges may be null; each badge check further down tests it for null before reading a flag.
    val badges: SeriesBadges? = series.badges
    val images: SeriesImages? = series.images
     // Keyed on the URL parts, so the string is rebuilt only when cdnUrl or the thumbnail changes.
     // A null thumbnail gives no URL.
     val imageUrl: String = remember(cdnUrl + images?.thumbnail) { series.images?.thumbnail?.let { "$cdnUrl$it" } ?: "" }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(165.dp)
            .clickable(onClick = { navigateToPlayer(series) })
    ) {
        // Holds the title's line count from the last layout, starting at 1. It sets the
        // description's line limit, so a change from 1 to 2 after layout recomposes the
        // description with one line fewer.
        var lineCount by remember { mutableIntStateOf(1) }

        // Stacks the poster, a view-count pill at the bottom start, and a top-center category
        // label that is 70dp wide (60 + 10) and holds up to two lines; an empty string shows when
        // the series has no category.
        Box {

            // The poster is fixed at 165dp high with a 0.7 width-to-height ratio, so it is 115.5dp
            // wide; clipping rounds its corners to 8dp.
            AsyncImage(
                model = ImageRequestBuilder(LocalContext.current).apply {
                    data(imageUrl)
                    applyRequestDefaults(this)
                }.build(),
                contentDescription = null,
                modifier = Modifier.height(165.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .aspectRatio(0.7f),
            )

            // The view-count pill shows only for a non-null, non-empty viewCount, inset 4dp from
            // the poster's bottom-left corner on a 60% black backing.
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
        // Takes the width left over after the 115.5dp poster and the 16dp gap.
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {

            // Capped at two lines; onTextLayout reports the laid-out line count, at most 2, into
            // lineCount.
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
            // At default font scale, one title line plus this 7-line description takes 18 + 2 +
            // 112 = 132dp, and two title lines plus 6 lines take 36 + 2 + 96 = 134dp, so the text
            // block keeps about the same height inside the 165dp row.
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

            // Badges that don't fit scroll sideways instead of wrapping, and each card remembers
            // its own scroll position.
            Row(
                modifier = Modifier
                    .horizontalScroll(rememberScrollState()),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {

                // Each badge shows only when badges is non-null and its flag is true, in the fixed
                // order exclusive, dubbed, new.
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

/**
 * Grid card for one series: edgePadding sets the image width in dp, and cardId names the section
 * showing the card so that section's own badge is left off; a tap anywhere in the column passes
 * item to onItemClick.
 */
@Composable
fun renderSeriesCard(
    cardId: String,
    edgePadding: Float,
    showPlaceholder: Boolean = false,
    cdnUrl: String,
    textExcl: String,
    textDubd: String,
    textNew: String,
    textSeason: String,
    item: Series,
    languageCode: String,
    scrollState: ScrollState,
    onItemClick: (Series) -> Unit
) {
    val seriesImage = item.image
    // Keyed on the joined string, so the URL is rebuilt only when cdnUrl or the image path
    // changes.
    val imageUrl = remember(cdnUrl + seriesImage) {
        cdnUrl + seriesImage
    }

    // The card is half as wide as it is tall (aspect 0.5), on a dark fill at half opacity.
    Card(
        modifier = Modifier.aspectRatio(0.5f),
        colors = CardDefaults.cardColors(containerColor = Color(0xFF1E1E1E).copy(alpha = 0.5f))
    ) {
        Column(modifier = Modifier.clickable { onItemClick(item) }) {
            Box {
                // The image is edgePadding dp wide with a 0.7 ratio, so edgePadding = 140 gives a
                // 140 x 200dp image, filled and cropped by ContentScale.Crop.
                Box {
                    AsyncImage(
                        model = ImageRequestBuilder(LocalContext.current).apply {
                            data(imageUrl)
                            applyRequestDefaults(this)
                        }.build(),
                        contentDescription = null,
                        modifier = Modifier
                            .width(edgePadding.dp)
                            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                            .aspectRatio(0.7f),
                        contentScale = ContentScale.Crop
                    )
                    // showPlaceholder adds a 40dp corner image over the poster's top-end corner.
                    if (showPlaceholder) {
                        Image(
                            painter = painterResource(R.drawable.corner),
                            contentDescription = null,
                            modifier = Modifier.size(40.dp).align(Alignment.TopEnd)
                        )
                    }

                    // The episode pill appears only for a positive episodeNumber, so 0 hides it.
                    if (item.episodeNumber > 0) {
                        Row(
                            modifier = Modifier
                                .align(Alignment.BottomStart)
                                .offset(x = 4.dp, y = (-4).dp)
                                .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(4.dp))
                                .padding(2.dp),
                            horizontalArrangement = Arrangement.spacedBy(2.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_episodes),
                                contentDescription = null,
                                modifier = Modifier.size(10.dp)
                            )
                            Text(
                                text = item.episodeNumber.toString(),
                                color = Color.White,
                                fontSize = 9.sp,
                                fontWeight = FontWeight.Bold,
                                lineHeight = 12.sp
                            )
                        }
                    }
                }
                // The category label is anchored to the bottom center of the image area and is
                // (edgePadding / 2 + 10)dp tall; edgePadding = 140 gives 80dp.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .height((edgePadding / 2 + 10).dp)
                        .clip(RoundedCornerShape(bottomStart = 4.dp, bottomEnd = 4.dp))
                        .background(LabelBackground, RectangleShape)
                ) {
                    // A missing category gives an empty label rather than hiding the box.
                    val labelText = item.category?.staticKey ?: ""
                    Text(
                        text = labelText,
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = AppTypography.labelSmall.copy(
                            fontSize = 10.sp,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 14.sp
                        )
                    )
                }
            }
            Spacer(modifier = Modifier.height(4.dp))
            // With minLines and maxLines both set to 2, every title reserves two lines, so short
            // and long titles leave the rest of the card laid out the same.
            Text(
                text = item.title,
                modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 2,
                style = AppTypography.labelSmall.copy(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 16.sp
                )
            )

            // The flag list and its 4dp gap appear only when categories is non-empty.
            if (item.categories.isNotEmpty()) {
                Spacer(modifier = Modifier.height(4.dp))
                FlagRow.FlagList(
                    item.categories,
                    Modifier.padding(horizontal = 8.dp)
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The scroll position belongs to the caller through scrollState rather than being
            // remembered here.
            Row(
                modifier = Modifier.horizontalScroll(scrollState),
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // With the row's 4dp spacing added after this spacer, the first badge sits 8dp
                // from the start.
                Spacer(modifier = Modifier.width(4.dp))
                // Each badge needs its key in item.flags and a cardId other than that key; with
                // cardId "new" and flags containing "new" and "dubbed", only the dubbed badge
                // shows.
                if (cardId != "exclusive" && "exclusive" in item.flags) GradientBadge(
                    textExcl
                )
                if (cardId != "dubbed" && "dubbed" in item.flags) DubbedBadge(
                    textDubd
                )
                if (cardId != "new" && "new" in item.flags) NewBadge(textNew)
                if (cardId != "season" && "season" in item.flags) SeasonBadge(
                    textSeason
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
