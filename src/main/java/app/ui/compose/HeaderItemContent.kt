/*
 * Draws the header item of a lazy list: a banner at least 250dp high, painted with two layered
 * gradients. Its lower left shows the loader's title and a star beside count, and the daily
 * check-in card follows below it. The header itself reads only model.title and count. Every other
 * constructor value goes unchanged to DailyCheckInCard, and the LazyItemScope passed to invoke is
 * not used.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.applovin.mediation.ads.MaxAdView
import app.flow.ReadOnlyStateFlow
import app.model2.DailyCheckIn
import app.profile.ActionHandler
import app.ui.dimens.adaptiveDp
import app.theme.AppColors

class HeaderItemContent(val model: AdLoader,
                        val titles: List<String>,
                        val expanded: Boolean,
                        val position: Int,
                        val stats: DailyCheckIn,
                        val total: Int,
                        val highlighted: Boolean,
                        val renderer: ReadOnlyStateFlow,
                        val theme: ActionHandler,
                        val adView: MaxAdView,
                        val count: Int) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Running from Offset.Zero to Offset.Infinite stretches this diagonal gradient from the
        // top-left to the bottom-right of whatever area it fills, so it scales with the box.
        // Because the first color is repeated, the first two thirds of the diagonal stay one color
        // before blending into the last.
        val cardBadgeBrush = Brush.linearGradient(
            colors = listOf(
                Color(0xFFFF3939),
                Color(0xFFFF3939),
                Color(0xFFFF9600)
            ),
            start = Offset.Zero,
            end = Offset.Infinite
        )
        // The first two stops have zero alpha, so the upper part shows the badge brush unchanged.
        // The lower stops darken it and end at AppColors.background, which blends the banner's
        // bottom edge into the screen.
        val headerGradient = Brush.verticalGradient(
            colors = listOf(
                Color(0x00FFFFFF),
                Color(0x00FFFFFF),
                Color(0x40121212),
                AppColors.background
            )
        )
        // Backgrounds are drawn in modifier order, so headerGradient is painted over
        // cardBadgeBrush.
        Box(modifier = Modifier
            .fillMaxWidth()
            .background(cardBadgeBrush)
            .background(headerGradient)) {
            // A Box takes the size of its largest child, so this Spacer sets the banner's height
            // to at least 250dp while the Column is placed over it.
            Spacer(Modifier.height(250.dp))
            // With bottom-start alignment and 78dp of bottom padding, the title and count sit 78dp
            // above the banner's lower edge and are indented by the same adaptiveDp(16, 32) value
            // used elsewhere for horizontal padding.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = adaptiveDp(16, 32), bottom = 78.dp),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = model.title,
                    color = AppColors.textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 16.sp
                )
                Spacer(Modifier.height(4.dp))
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.star_ic),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                    Spacer(Modifier.width(6.dp))
                    // count is shown as its plain decimal string, so 1200 appears as 1200 with no
                    // grouping.
                    Text(
                        text = count.toString(),
                        color = AppColors.textPrimary,
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Light
                    )
                }
            }
        }
        // Drawn after the Box in the same item, so the card follows the banner. The arguments are
        // positional and must stay in DailyCheckInCard's parameter order.
        DailyCheckInCard(model, titles, expanded, position, stats, total, highlighted,
            renderer, theme, adView)
    }
}
