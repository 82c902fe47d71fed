/*
 * Draws one page of a horizontal pager of series cards. The extension function casts the untyped
 * item list to series, builds a SearchForYouPageContent and invokes it at once with the pager
 * scope and page index. The invoke call picks the item at that index, joins the CDN base to its
 * thumbnail path, and lays out one of two card styles chosen by variant. Both styles wrap the card
 * in a click handler that passes the item to onItemClick, and both can lay a view-count badge over
 * the bottom-left of the cover.
 */
package app.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.cards.profileCardBackgroundResource
import app.image.AsyncImage
import app.model3.Series

/** A page of the search pager (PagerPageContent), drawn by the class below. */
@Composable
@Suppress("UNCHECKED_CAST")
internal fun PagerScope.SearchForYouPageContent(page: Int, items: List<Any?>, onSelect: (Any?) -> Unit, itemWidth: Dp, footer: String, mode: Int) =
    SearchForYouPageContent(items as List<Series>?, onSelect, itemWidth, footer, mode)(this, page)

/**
 * Holds settings shared by the pager. One instance can render any page, because the page index is
 * passed to each invoke call rather than stored.
 */
internal class SearchForYouPageContent(
    val items: List<Series>?,
    val onItemClick: ((Series) -> Unit)?,
    val availableWidthDp: Dp,
    val cdnUrl: String,
    val variant: Int,
) {
    // A null list, an out-of-range page or a null callback never fails here: getOrNull yields
    // null, the image model becomes an empty string, the title is blank and clicks do nothing.
    @Composable
    operator fun invoke(
        scope: PagerScope,
        page: Int,
    ) {
        // For example, with three items and page 5, getOrNull gives null instead of throwing.
        val item = items?.getOrNull(page)
        // Called even when item or its images are null; no thumbnail gives no URL.
        val imageUrl = item?.images?.thumbnail?.let { cdnUrl + it } ?: ""

        // Variants 0 and 1 share the tall cover-and-title card. Any other value gives the
        // profile-card layout with a background image.
        when (variant) {
            0, 1 -> {
                // The click lambda acts only when both the item and the callback exist.
                Column(
                    modifier =
                        Modifier
                            .clickable { item?.let { onItemClick?.invoke(it) } }
                            .testTag("SearchSelectedForYou$page"),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Box {
                        // Width comes from availableWidthDp and height from the 0.76 ratio. For
                        // example, 100.dp wide gives about 131.6.dp tall.
                        AsyncImage(
                            model = imageUrl,
                            contentDescription = null,
                            modifier =
                                Modifier
                                    .width(availableWidthDp)
                                    .clip(RoundedCornerShape(8.dp))
                                    .aspectRatio(0.76f),
                        )

                        // The badge appears only when viewCount is non-null and non-empty, so an
                        // empty string shows no badge.
                        item?.viewCount?.let {
                            if (it.isNotEmpty()) {
                                // Aligned inside the Box so it sits over the cover's bottom-left
                                // corner. The first padding moves it in from the edges, and the
                                // second 2.dp padding sits inside the translucent black
                                // background.
                                Row(
                                    modifier =
                                        Modifier
                                            .align(Alignment.BottomStart)
                                            .padding(start = 8.dp, bottom = 4.dp)
                                            .background(
                                                color = Color.Black.copy(alpha = 0.6f),
                                                shape = RoundedCornerShape(4.dp),
                                            ).padding(2.dp),
                                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Image(
                                        painter = painterResource(R.drawable.ic_eye),
                                        contentDescription = null,
                                        modifier = Modifier.size(10.dp),
                                    )
                                    // The view count string is shown as given, with no number
                                    // formatting.
                                    Text(
                                        text = it,
                                        color = Color.White,
                                        fontSize = 9.sp,
                                        fontWeight = FontWeight.Normal,
                                        lineHeight = 12.sp,
                                    )
                                }
                            }
                        }
                    }

                    // Keeps an 8.dp gap between the cover and the title.
                    Spacer(modifier = Modifier.height(8.dp))

                    // Setting both minLines and maxLines to 2 gives every title the same height,
                    // so short titles don't make pages uneven. Longer titles end in an ellipsis.
                    Text(
                        text = item?.title.orEmpty(),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 18.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        minLines = 2,
                    )
                }
            }

            else -> {
                // With 360.dp or more of available width, the card is fixed at 247.dp. Narrower
                // widths make it fill the width instead.
                Box(
                    modifier =
                        Modifier
                            .then(if (availableWidthDp >= 360.dp) Modifier.width(247.dp) else Modifier.fillMaxWidth())
                            .clickable { item?.let { onItemClick?.invoke(it) } },
                ) {
                    // The background drawable is chosen from the page index through
                    // profileCardBackgroundResource, so neighbouring pages can differ. It is
                    // anchored to the card's bottom start, under the cover.
                    Image(
                        painter = painterResource(id = profileCardBackgroundResource(page)),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.BottomStart),
                    )

                    // The cover box is aligned to the card's end. On wide layouts it is 175.dp
                    // inside 247.dp, which leaves 72.dp at the start where only the background
                    // shows. On narrow layouts both fill the width.
                    Box(
                        modifier =
                            Modifier
                                .then(if (availableWidthDp >= 360.dp) Modifier.width(175.dp) else Modifier.fillMaxWidth())
                                .align(Alignment.CenterEnd),
                    ) {
                        // Height follows the 0.71 ratio. For example, 175.dp wide gives about
                        // 246.5.dp.
                        AsyncImage(
                            model = imageUrl,
                            contentDescription = null,
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .aspectRatio(0.71f)
                                    .clip(RoundedCornerShape(8.dp)),
                        )

                        // Same badge as the first layout, but inset 4.dp from the start instead of
                        // 8.dp.
                        item?.viewCount?.let {
                            if (it.isNotEmpty()) {
                                Row(
                                    modifier =
                                        Modifier
                                            .align(Alignment.BottomStart)
                                            .padding(start = 4.dp, bottom = 4.dp)
                                            .background(
                                                color = Color.Black.copy(alpha = 0.6f),
                                                shape = RoundedCornerShape(4.dp),
                                            ).padding(2.dp),
                                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Image(
                                        painter = painterResource(R.drawable.ic_eye),
                                        contentDescription = null,
                                        modifier = Modifier.size(10.dp),
                                    )
                                    Text(
                                        text = it,
                                        color = Color.White,
                                        fontSize = 9.sp,
                                        fontWeight = FontWeight.Normal,
                                        lineHeight = 12.sp,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
