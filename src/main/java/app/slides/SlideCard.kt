/*
 * Draws one slide of a suggestion pager: the thumbnail, a scrim that darkens as the slide moves
 * away from the pager's scroll position, and a top-end badge showing favorite state. The distance
 * comes from the PagerState and the raw page number passed as pageOffset, while index picks the
 * data from slides. Each composition also reports the suggestion at the pager's current page
 * through onItemSelected, and a badge tap reports this slide's suggestion through onClick.
 */
package app.slides

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.lerp
import androidx.compose.ui.zIndex
import app.R
import app.model2.Suggestion
import app.player.VideoLocalization
import app.theme.AppColors
import app.image.AsyncImage2

@Composable
fun ColumnScope.SlideCard(
    slides: List<Suggestion>,
    index: Int,
    pager: PagerState,
    pageOffset: Int,
    onItemSelected: (Suggestion) -> Unit,
    pageCount: Int,
    onClick: (Suggestion) -> Unit,
    palette: VideoLocalization
) {
    // index must lie within slides; SlidePagerContent wraps it into 0 until pageCount before
    // calling.
    val suggestion = slides[index]
    // Signed distance in pages from the scroll position to this page: currentPage 5, page 4 and
    // offset fraction 0.3 give 1.3, and abs below drops the side.
    val localReference = pager.currentPage - pageOffset
    val actualReference = pager.currentPageOffsetFraction + localReference.toFloat()
    val translate = kotlin.math.abs(actualReference)
    // This runs during composition, so every composed slide calls it on each recomposition, not
    // only on page changes; the modulo maps the unwrapped current page onto the list, and
    // pageCount 0 makes it throw.
    onItemSelected(slides[pager.currentPage % pageCount])

    // Pages away from the current one get a darker overlay
    val overlayAlpha = lerp(0.75f, 0f, 1f - translate.coerceIn(0f, 1f))
    // overlayAlpha reduces to 0.75 times the distance clamped to 1: the centered slide gets 0, a
    // slide 0.4 pages off gets 0.3, and one page or more gets 0.75.
    Box(
        modifier = Modifier
    ) {
        // zIndex 2 draws this scrim above the later image and badge siblings, so the badge dims
        // along with the thumbnail.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .zIndex(2.0f)
                .background(AppColors.Scrim.copy(alpha = overlayAlpha), RectangleShape)
        )
        Modifier.size(240.dp, 336.dp)
        // Width fills the 241dp card and height follows the 0.71 ratio, about 339dp; the test tag
        // carries the wrapped index.
        val imgModifier = Modifier
            .fillMaxWidth(1.0f)
            .aspectRatio(0.71f)
            .clip(RoundedCornerShape(8.dp))
            .testTag("SlideView_$index")
        AsyncImage2(suggestion.thumbnail, imgModifier, painterResource(R.drawable.next_item_placeholder))
        // Only the bottom-start corner is rounded; clickable comes after padding, so the 8dp
        // horizontal padding lies outside the touch target.
        Row(
            modifier = Modifier
                .background(AppColors.BarBackground, RoundedCornerShape(bottomStart = 8.dp))
                .heightIn(min = 28.dp)
                .align(Alignment.TopEnd)
                .padding(horizontal = 8.dp)
                .clickable { onClick(suggestion) },
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // isFavorite drives this label and the icon and tint below, so all three switch
            // together.
            Text(
                text = if (suggestion.isFavorite) palette.txtMyList else palette.txtDubbing,
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight(700),
                maxLines = 1
            )
            Icon(
                painter = painterResource(if (suggestion.isFavorite) R.drawable.ic_check_circle else R.drawable.ic_add_circle),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = if (suggestion.isFavorite) AppColors.Accent else AppColors.Primary
            )
        }
    }
}
