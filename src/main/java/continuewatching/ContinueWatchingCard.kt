/*
 * Draws one page of the continue-watching row: a header with the localized title and a clickable
 * "View All", then the series card for item. All text comes from state.localization, and the card
 * also takes the CDN URL and language code from state. A tap on "View All" goes to viewAllClick,
 * while taps on the card go to onSeriesClick.
 */
package continuewatching

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model3.Series
import app.theme.AppColors
import app.ui.renderSeriesCard
import home.HomeAction

/**
 * One page of the continue-watching row, at most [maxWidth] wide: the row's title with "View All",
 * then the series card with its placeholder (as the row's pager page draws it).
 */
@Composable
fun ContinueWatchingCard(
    modifier: Modifier,
    item: Series,
    viewAllClick: () -> Unit,
    onSeriesClick: HomeAction,
    state: ContinueWatchingState,
    maxWidth: Dp,
) {
    // The caller's modifier is applied before the width cap, so the column can be narrower than
    // maxWidth but never wider.
    Column(modifier.widthIn(max = maxWidth)) {
        // SpaceBetween puts the title at the start and "View All" at the end, and the 8 dp bottom
        // padding separates the header from the card.
        Row(
            Modifier.fillMaxWidth().padding(bottom = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(state.localization.title, color = AppColors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            // Only this text is clickable; the title is not.
            Text(state.localization.viewAll, Modifier.clickable { viewAllClick() }, color = AppColors.secondaryText, fontSize = 14.sp)
        }
        // A null cdnUrl is passed as an empty string, and the remembered scroll state belongs to
        // this card alone.
        renderSeriesCard(
            cardId = "",
            edgePadding = 0f,
            showPlaceholder = true,
            cdnUrl = state.cdnUrl.orEmpty(),
            textExcl = state.localization.textExclusiveBadge,
            textDubd = state.localization.textDubbedBadge,
            textNew = state.localization.textNewBadge,
            textSeason = state.localization.textSeasonBadge,
            item = item,
            languageCode = state.currentLanguageCode,
            scrollState = rememberScrollState(),
            onItemClick = onSeriesClick,
        )
    }
}
