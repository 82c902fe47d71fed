package newreleases

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.ui.renderSeriesCard

/** An entry of the new-releases row. */
sealed interface HomePageItem {
    /** A series page: [id] is the series hash, null when it has none. */
    data class Series(val series: app.model3.Series) : HomePageItem {
        val id: String? get() = series.hash.ifEmpty { null }
        val isExclusive: Boolean get() = series.badges?.exclusive == true
    }
}

/** [compact] on phone-width screens (under 600 dp), [regular] on wider ones. */
@Composable
fun <T> rememberResponsiveCardValue(compact: T, regular: T): T =
    if (LocalConfiguration.current.screenWidthDp < 600) compact else regular

/** A row's title with its "View All" on the right, inset by [viewportPaddingHorizontal]. */
@Composable
fun VideoListTitleRow(title: String, onViewAllClicked: () -> Unit, viewAllText: String, viewportPaddingHorizontal: Dp) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = viewportPaddingHorizontal),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, color = AppColors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Text(viewAllText, Modifier.clickable { onViewAllClicked() }, color = AppColors.secondaryText, fontSize = 14.sp)
    }
}

/**
 * One new-release card (the row's own NEW badge left off; the exclusive badge comes from the
 * series' flags); a click hands the item on with its position.
 */
@Composable
fun NewReleaseItem(
    it: HomePageItem.Series,
    isExclusive: Boolean,
    viewModel: NewReleasesState,
    onClicked: (HomePageItem, Int, String?) -> Unit,
) {
    val localization = viewModel.localization
    renderSeriesCard(
        cardId = "new",
        edgePadding = 0f,
        cdnUrl = viewModel.cdnUrl.orEmpty(),
        textExcl = localization.textExclusiveBadge,
        textDubd = localization.textDubbedBadge,
        textNew = localization.textNewBadge,
        textSeason = localization.textSeasonBadge,
        item = it.series,
        languageCode = viewModel.currentLanguageCode,
        scrollState = rememberScrollState(),
        onItemClick = { _ -> onClicked(it, viewModel.newReleases.indexOf(it.series), null) },
    )
}
