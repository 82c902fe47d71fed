/*
 * Draws one feed card for a Series as the content of a Column. The card is a clickable column that
 * passes the item to the callbacks. At the top is a cropped image with two overlays: an optional
 * view-count pill and a category strip centred at the top. Below the image come the title, an
 * optional flag list and a horizontally scrolling row of badges. Every input comes from
 * constructor fields, and the caller supplies the scroll state.
 */
package app.feed.card

import dev.shorten.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.foundation.shape.RoundedCornerShape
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
import app.model.SeriesBadges
import app.model2.Category
import app.model3.Series
import app.ui.badges.DubbedBadge
import app.ui.badges.NewBadge
import app.ui.badges.SeasonBadge
import app.ui.components.FlagRow
import app.ui.components.GradientBadge
import app.theme.AppColors
import coil3.request.ImageRequest.Builder as ImageRequestBuilder
import home.HomeAction
import home.HomeLocalization
import image.applyRequestDefaults
import imagecompose.AsyncImage

/**
 * The class is itself a composable function value taking a ColumnScope, so the caller passes an
 * instance wherever column content is expected. The height field sizes only the category strip,
 * not the image.
 */
class FeedCardContent(val callbacks: (Any?) -> Unit, val item: Series, val scrollState: ScrollState, val imageUrl: String, val aspectRatio: Float, val height: Float, val badges: HomeLocalization) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
            val callbacks = this.callbacks
            val item = this.item
            // The click action is cached. A new click action is built only when callbacks or
            // item changed.
            val onClick = remember(callbacks, item) { { callbacks(item) } }
            val companion = Modifier
            // The whole card is one click target: a tap anywhere on the image, title or badges
            // runs callbacks with the item.
            Column(companion.clickable(onClick = onClick)) {
            val biasAlignment = Alignment.TopStart
            // The Box stacks its children in order, so the view-count pill and the category strip
            // draw on top of the image.
            Box(contentAlignment = biasAlignment) {
            // The image request is built from the current Context and imageUrl before it is passed
            // to AsyncImage.
            val requestBuilder = ImageRequestBuilder(LocalContext.current)
            requestBuilder.data(imageUrl)
            applyRequestDefaults(requestBuilder)
            val imageRequestA = requestBuilder.build()
            val modifierE2 = companion.fillMaxWidth(1.0f)
            val f2 = 8f
            // Only the top corners get the 8 dp rounding. The aspect ratio derives the image
            // height from the full width: for example, width 160 dp with ratio 0.75 gives about
            // 213 dp of height.
            AsyncImage(imageRequestA, null, modifierE2.clip(RoundedCornerShape(f2.dp, f2.dp, 0.dp, 0.dp)).aspectRatio(aspectRatio), ContentScale.Crop)
            var str = item.viewCount
            // An empty view count is treated like null, so the pill appears only for a string with
            // at least one character.
            if (str == null || str.length <= 0) {
                str = null
            }
            if (str != null) {
                val modifierA2 = companion.align(Alignment.BottomStart)
                val f4 = 4f
                // The pill sits 4 dp right of and 4 dp above the image's bottom-left corner, on a
                // 60 percent black rounded background.
                val modifierB = modifierA2.offset(f4.dp, (-4f).dp).background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(f4.dp))
                val f5 = 2f
                val modifierF = modifierB.padding(f5.dp)
                Row(modifierF, Arrangement.spacedBy(f5.dp), Alignment.CenterVertically) {
                Image(painterResource(R.drawable.ic_view_count_small), null, companion.size(10.dp))
                Text(str, color = Color.White, fontSize = 9.sp, fontWeight = FontWeight.Medium, lineHeight = 12.sp)
                }
            }
            val modifierA3 = companion.align(Alignment.TopCenter)
            val half = 2f
            // The strip width is height / 2 + 10 dp, so height 120 gives 70 dp. requiredWidth
            // applies this even when the parent is narrower.
            val modifierQ = modifierA3.requiredWidth((height / half + 10).dp)
            val f4 = 4f
            val modifierB = modifierQ.clip(RoundedCornerShape(0.dp, 0.dp, f4.dp, f4.dp)).background(AppColors.scrim, RectangleShape)
            Box(modifierB, contentAlignment = biasAlignment) {
            val category: Category? = item.category
            val str3 = category?.staticKey
            // A missing category still draws the strip, with empty text. The 8 dp by 2 dp padding
            // keeps it visible as a small scrim bar.
            Text(str3 ?: "", companion.padding(f2.dp, half.dp), color = Color.White, fontSize = 10.sp, fontWeight = FontWeight.W600, textAlign = TextAlign.Center, lineHeight = 14.sp, overflow = TextOverflow.Ellipsis, maxLines = 2)
            }
            }
            // These values repeat the ones declared inside the Box, because those were scoped to
            // the Box lambda. The numbers must stay equal to keep spacing consistent.
            val f4 = 4f
            val f2 = 8f
            val half = 2f
            Spacer(companion.height(f4.dp))
            val str4 = item.title
            Text(str4, companion.padding(f2.dp, 0.dp, f2.dp, 0.dp), fontSize = 12.sp, fontWeight = FontWeight.Medium, lineHeight = 16.sp, overflow = TextOverflow.Ellipsis, maxLines = 2)
            // The spacer and FlagList appear only when tags is non-empty.
            if (!item.flags.isEmpty()) {
                Spacer(companion.height(f4.dp))
                FlagRow.FlagList(item.flags, companion.padding(horizontal = f2.dp))
            }
            Spacer(companion.height(half.dp))
            // The caller owns the scroll state, so the badge row's position can be kept or shared
            // outside this card across recompositions.
            val modifierB2 = companion.horizontalScroll(scrollState, false)
            Row(modifierB2, Arrangement.spacedBy(f4.dp), Alignment.Top) {
            // This 4 dp leading spacer plus the row's 4 dp spacing puts the first badge 8 dp in,
            // lining it up with the title's 8 dp padding.
            Spacer(companion.width(f4.dp))
            // The filter compared against is always empty, so each badge shows whenever its flag is set.
            val isExclusiveFilter = "" == "exclusive"
            val badgeStrings = this@FeedCardContent.badges
            // When badges is null, every check below fails and the row holds only the leading
            // spacer.
            val flags: SeriesBadges? = item.badges
            if (!isExclusiveFilter && flags != null && flags.exclusive) {
                GradientBadge.Badge(badgeStrings.textExclusiveBadge)
            }
            if ("" != "dubbed" && flags != null && flags.dubbed) {
                DubbedBadge.Badge(badgeStrings.textDubbedBadge)
            }
            if ("" != "new" && flags != null && flags.new) {
                NewBadge.Badge(badgeStrings.textNewBadge)
            }
            if ("" != "season" && flags != null && flags.season) {
                SeasonBadge.Badge(badgeStrings.textSeasonBadge)
            }
            }
            // This closes the card with 2 dp under the badge row. The same gap sits above the row.
            Spacer(companion.height(half.dp))
            }
    }
}
