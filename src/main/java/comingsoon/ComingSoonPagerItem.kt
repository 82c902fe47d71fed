/*
 * Renders one page of a coming-soon pager: a date header with a divider, a clickable poster card,
 * and then either a remind or a reserved button. A ComingSoonPagerItem holds the shared
 * ComingSoonState, the click handlers and the card size, and it is invoked with a page index to
 * pick the matching list entry. The poster is drawn by ComingSoonPoster, which puts the state's
 * CDN base in front of the item's image path.
 */
package comingsoon

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.model3.ComingSoonSeriesUiModel
import coil3.request.ImageRequest.Builder as ImageRequestBuilder
import image.applyRequestDefaults
import imagecompose.AsyncImage
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.text.TextUtils2
import app.ui.components.remindButton
import app.ui.components.reservedButton
import home.HomeAction
import home.HomeSectionContent

/**
 * cardWidth is taken as a dp value. aspectRatio is width divided by height, so it decides the
 * card's height.
 */
class ComingSoonPagerItem(
    val state: ComingSoonState,
    val onItemClick: HomeAction,
    val onRemindClick: HomeSectionContent,
    val onReservedClick: HomeSectionContent,
    val cardWidth: Float,
    val aspectRatio: Float,
) {
    @Composable
    operator fun invoke(
        pagerScope: PagerScope,
        page: Int,
    ) {
        // page must be a valid index into comingSoonList, or this lookup throws
        // IndexOutOfBoundsException.
        val item = state.comingSoonList[page]
        val localization = state.localization
        val context = LocalContext.current

        // remember keyed on the item keeps the same lambda instance across recompositions until
        // the item changes, so the clickable below gets a stable handler.
        val onItemClick: () -> Unit = remember(item) { { this.onItemClick(item) } }
        // Keyed on exactly the three values passed through, so a change to any of them builds a
        // fresh lambda.
        val onRemindClick: () -> Unit = remember(item.hash, item.title, item.date) { { this.onRemindClick(item.hash, item.title, item.date) } }
        val onReservedClick: () -> Unit = remember(item.hash, item.title, item.date) { { this.onReservedClick(item.hash, item.title, item.date) } }

        val verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top
        val horizontalAlignment = androidx.compose.ui.Alignment.Start

        // The test tag carries the page index, so the third page is tagged ComingSoon_2.
        Column(
            modifier = Modifier.testTag("ComingSoon_$page"),
            verticalArrangement =  verticalArrangement,
            horizontalAlignment = horizontalAlignment
        ) {
            Row(
                verticalAlignment = androidx.compose.ui.Alignment.Top,
                horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
            ) {
                Text(
                    text = TextUtils2.formatShortDate(item.date, state.currentLanguage),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Centred vertically against the date text in the header row.
                HorizontalDivider(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    thickness = 1.dp, color = Color(0xFF414141)
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The height follows from the width: cardWidth 120 with aspectRatio 0.75 gives 120 /
            // 0.75 = 160 dp.
            Card(
                modifier = Modifier
                    .width(cardWidth.dp)
                    .aspectRatio(aspectRatio)
                    .clickable(onClick = onItemClick),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(
                    containerColor = Color.White
                )
            ) {
                ComingSoonPoster(context, item, state.cdnUrl)
            }
            Spacer(modifier = Modifier.height(12.dp))

            // Only an explicit false shows the remind button. Any other value shows the reserved
            // one.
            if (item.isReminderEnabled == false) {
                remindButton(
                    text = localization.buttonRemindText,
                    onClick = onRemindClick
                )
            } else {
                reservedButton(
                    text = localization.buttonReservedText,
                    onClick = onReservedClick
                )
            }
        }
    }
}

/** The poster of a coming-soon card, filling the card; a CDN base, when known, goes before the path. */
@Composable
internal fun ComingSoonPoster(context: Context, item: ComingSoonSeriesUiModel, cdnUrl: String?) {
    val request = ImageRequestBuilder(context)
    // No separator is inserted, so the slash between base and path must come from one of them.
    // With a null base the path is used as it is.
    request.data((cdnUrl ?: "") + item.imageUrl)
    // Defaults are applied before build(), so the built request includes them.
    applyRequestDefaults(request)
    // The title is used as the content description. Crop fills the card and trims whatever
    // overflows.
    AsyncImage(request.build(), item.title, Modifier.fillMaxSize(), ContentScale.Crop)
}
