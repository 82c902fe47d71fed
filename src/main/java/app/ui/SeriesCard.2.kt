package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.badges.DubbedBadge
import app.ui.badges.NewBadge
import app.ui.badges.SeasonBadge
import components.ExclusiveBadge
import components.TagRow
import app.model3.Series
import result.ImageRequestBuilder
import image.applyRequestDefaults
import imageview.NetworkImage
import app.theme.AppTypography
import theme.LabelBackground

@Composable
fun renderSeriesCard(
    seriesType: String,
    imageWidth: Float,
    showCornerIcon: Boolean = false,
    cdnUrl: String,
    exclusiveText: String,
    dubbedText: String,
    newText: String,
    seasonText: String,
    series: Series,
    currentLanguageCode: String,
    badgeScrollState: ScrollState,
    onSeriesClicked: (Series) -> Unit
) {
    val seriesImage = series.image
    // The key is the full URL, so the value is recomputed only when the CDN base or the image path
    // changes.
    val imageUrl = remember(cdnUrl + seriesImage?.path()) {
        cdnUrl + seriesImage?.path()
    }

    // A 0.5 ratio makes the card twice as tall as it is wide.
    Card(
        modifier = Modifier.aspectRatio(0.5f),
        colors = CardDefaults.cardColors(containerColor = Color(0xFF1E1E1E).copy(alpha = 0.5f))
    ) {
        // The click is on the whole column, so tapping the image, title or badges reports this
        // series.
        Column(modifier = Modifier.clickable { onSeriesClicked(series) }) {
            Box {
                Box {
                    NetworkImage(
                        request = ImageRequestBuilder(LocalContext.current).apply {
                            data = imageUrl
                            applyRequestDefaults(this)
                        }.build(),
                        contentDescription = null,
                        modifier = Modifier
                            .width(imageWidth.dp)
                            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                            .aspectRatio(0.7f),
                        contentScale = ContentScale.Crop
                    )
                    // The icon is declared after the image, so it draws on top of it, in the
                    // corner.
                    if (showCornerIcon) {
                        Image(
                            painter = painterResource(R.drawable.corner),
                            contentDescription = null,
                            modifier = Modifier.size(40.dp).align(Alignment.TopEnd)
                        )
                    }

                    if (!series.episodeText.isNullOrEmpty()) {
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
                                text = series.episodeText!!,
                                color = Color.White,
                                fontSize = 9.sp,
                                fontWeight = FontWeight.Bold,
                                lineHeight = 12.sp
                            )
                        }
                    }
                }
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .height((imageWidth / 2 + 10).dp)
                        .clip(RoundedCornerShape(bottomStart = 4.dp, bottomEnd = 4.dp))
                        .background(LabelBackground, RectangleShape)
                ) {
                    // A missing category gives an empty label, but the label box is still drawn.
                    val labelText = series.category?.name ?: ""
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
            // minLines = 2 reserves two lines even for short titles, so cards with one-line titles
            // stay the same height.
            Text(
                text = series.title,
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

            // The spacer sits inside the check, so an empty tag list adds no extra gap.
            if (series.tags.isNotEmpty()) {
                Spacer(modifier = Modifier.height(4.dp))
                TagRow(
                    series.tags,
                    Modifier.padding(horizontal = 8.dp)
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The scroll state comes from the caller, so the scroll position lives outside this
            // card.
            Row(
                modifier = Modifier.horizontalScroll(badgeScrollState),
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // This spacer plus the 4 dp row spacing puts the first badge 8 dp in, lining it up
                // with the padded title. With no badges, only this spacer is laid out.
                Spacer(modifier = Modifier.width(4.dp))
                // Each badge is hidden when the card sits in a section of the same type, so the
                // badge would only repeat the section. A null flags object shows no badges,
                // because the safe call yields null, which is not true.
                if (seriesType != "exclusive" && series.flags?.isExclusive() == true) ExclusiveBadge(
                    exclusiveText
                )
                if (seriesType != "dubbed" && series.flags?.isDubbed() == true) DubbedBadge(
                    dubbedText
                )
                if (seriesType != "new" && series.flags?.isNew() == true) NewBadge(newText)
                if (seriesType != "season" && series.flags?.isSeason() == true) SeasonBadge(
                    seasonText
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
