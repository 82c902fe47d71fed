/*
 * Draws one page of a trending pager: a background image chosen by page index, with a shadowed
 * poster card on top. An instance holds the trending state, a slug handler and the card width.
 * invoke is called per page; it looks the series up by index, joins cdnUrl and the thumbnail path
 * into the image URL, and on tap passes the series slug to handler. A cardWidth of 360 or more
 * switches both the outer box and the card from full width to fixed square sizes.
 */
package trending

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlin.collections.getOrNull

class TrendingPagerItem(
    private val state: TrendingState,
    private val handler: (String) -> Unit,
    private val cardWidth: Float,
) {
    @Composable
    operator fun invoke(
        pagerScope: PagerScope,
        page: Int,
    ) {
        // getOrNull means a page index past the end of the list yields null instead of throwing.
        val item = state.trendingList.getOrNull(page)
        val cdnUrl = state.cdnUrl
        val fullImageUrl = item?.images?.thumbnail
        val imageUrl =
            remember(cdnUrl.plus(fullImageUrl)) {
                // The two parts are joined as they are, with no separator added. If either is null
                // the URL is empty.
                if (cdnUrl == null || fullImageUrl == null) "" else cdnUrl + fullImageUrl
            }
        // A page with no item draws nothing, and everything after this point can treat item as
        // non-null.
        if (item == null) return
        // Remembered per item, so the same click lambda is reused across recompositions of the
        // same series.
        val eventItem = remember(item) { { handler(item.slug) } }
        Box(
            modifier =
                Modifier
                    .then(
                        if (cardWidth >= 360f) {
                            // At 360 or wider the box is a fixed 157.dp square; narrower cards
                            // fill the available width instead.
                            Modifier.size(157.dp)
                        } else {
                            Modifier.fillMaxWidth()
                        },
                    ).clickable(interactionSource = null, indication = null, onClick = eventItem),
            contentAlignment = Alignment.TopStart,
        ) {
            // The background art depends only on the page index, and it is anchored bottom-left
            // beneath the card.
            Image(
                painter = painterResource(getTrendingCardBackground(page)),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(85.dp)
                        .align(Alignment.BottomStart),
            )
            // Drawn after the image so it sits on top, aligned centre-right, with an orange
            // blurred shadow painted behind it.
            Card(
                modifier =
                    Modifier
                        .then(
                            if (cardWidth >= 360f) {
                                Modifier.size(115.dp)
                            } else {
                                Modifier.fillMaxWidth()
                            },
                        ).align(Alignment.CenterEnd)
                        .drawBehind(
                            BlurredShapeShadow(
                                0.dp,
                                RoundedCornerShape(8.dp),
                                Color(0xFFFF9800).copy(alpha = 0.25f),
                                7.dp,
                                0.dp,
                                2.dp,
                            ),
                        ),
                shape = RoundedCornerShape(8.dp),
            ) {
                // Receives the possibly empty URL computed above together with the series.
                TrendingPoster(
                    imageUrl,
                    item,
                )
            }
        }
    }
}
