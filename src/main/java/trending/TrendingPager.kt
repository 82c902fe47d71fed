package trending

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.model3.Series
import coil3.request.ImageRequest.Builder as ImageRequestBuilder
import image.applyRequestDefaults
import imagecompose.AsyncImage
import newreleases.VideoListTitleRow

/**
 * The trending row: its title with "View All", then a pager of ranked cards, one a series in the
 * order of the list. Cards are 157dp wide when the row is at least 360dp wide, else half the row.
 */
@Composable
fun BoxWithConstraintsScope.TrendingPager(
    state: TrendingState,
    onViewAllClicked: () -> Unit,
    pagerState: PagerState,
    onSeriesClicked: (String) -> Unit,
) {
    val rowWidth = maxWidth.value
    val horizontalPadding = 16.dp
    Column {
        VideoListTitleRow(state.localization.title, onViewAllClicked, state.localization.viewAll, horizontalPadding)
        Spacer(Modifier.height(12.dp))
        HorizontalPager(
            state = pagerState,
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            pageSize = PageSize.Fixed(if (rowWidth >= 360f) 157.dp else (rowWidth / 2).dp),
            pageSpacing = 8.dp,
        ) { page ->
            TrendingPagerItem(state, onSeriesClicked, rowWidth)(this, page)
        }
    }
}

/** The poster of a trending card, with the view count in its bottom corner when there is one. */
@Composable
internal fun TrendingPoster(imageUrl: String, item: Series) {
    Box {
        val request = ImageRequestBuilder(LocalContext.current)
        request.data(imageUrl)
        applyRequestDefaults(request)
        AsyncImage(request.build(), null, Modifier.aspectRatio(0.71f))
        // A null view count and an empty one are handled alike: no badge row is composed.
        val badge = item.viewCount?.takeIf { it.isNotEmpty() }
        if (badge != null) {
            Row(
                Modifier.align(Alignment.BottomStart)
                    .padding(start = 4.dp, bottom = 4.dp)
                    .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(4.dp))
                    .padding(2.dp),
                Arrangement.spacedBy(2.dp),
                Alignment.CenterVertically,
            ) {
                Image(painterResource(R.drawable.ic_view_count_small), null, Modifier.size(10.dp))
                Text(badge, color = Color.White, fontSize = 9.sp, fontWeight = FontWeight.Bold, lineHeight = 12.sp)
            }
        }
    }
}

/** The rank drawn behind the card on each page: ranks 1 to 10, the last one for any page after. */
fun getTrendingCardBackground(page: Int): Int = when (page) {
    0 -> R.drawable.trending_rank_1
    1 -> R.drawable.trending_rank_2
    2 -> R.drawable.trending_rank_3
    3 -> R.drawable.trending_rank_4
    4 -> R.drawable.trending_rank_5
    5 -> R.drawable.trending_rank_6
    6 -> R.drawable.trending_rank_7
    7 -> R.drawable.trending_rank_8
    8 -> R.drawable.trending_rank_9
    else -> R.drawable.trending_rank_10
}
