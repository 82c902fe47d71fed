/*
 * Builds the Compose pieces of a season screen: a filled full-width action button, an
 * icon-over-label toggle, a detail panel for an upcoming season, a tab-style season chip and a
 * horizontal season list. SeasonDetailContent assembles the panel from the others: a header, the
 * season texts, three IconTextOption actions, a row of suggestion cards and a ReminderButton for
 * exploring. Reminder, favorite and selection flags are not stored here; they arrive as parameters
 * and every tap is forwarded to a caller lambda. A change on screen therefore needs the caller to
 * recompose with new values. SeasonList hands per-item rendering to SeasonItemContent, passing it
 * the selected index and the season list.
 */
package app.cynoren

import dev.shorten.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model3.SeriesDetail
import app.model3.SeriesSeason
import app.player.VideoLocalization
import app.text.IconKt2
import app.theme.AppColors

/**
 * The caller's modifier comes first, so anything it adds wraps the fill: SeasonDetailContent
 * passes height(40.dp) and 16dp horizontal padding, which insets the accent background 16dp from
 * each edge. Because clickable follows background, the tap area matches the filled area.
 */
@Composable
fun ReminderButton(
    modifier: Modifier,
    remindText: String,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(color = AppColors.accent, shape = RoundedCornerShape(size = 8.dp))
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = remindText,
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = AppColors.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 19.12.sp,
            )
        )
    }
}

/**
 * The label swaps to selectedText and the icon tint to selectedColor when isSelected is true. The
 * column is fixed at 80dp, so long labels wrap and any excess is clipped. A tap calls onToggle
 * with the current isSelected, not its negation: with isSelected true the call is onToggle(true).
 * Callers work out the new state themselves.
 */
@Composable
fun IconTextOption(
    iconRes: Int,
    text: String,
    selectedText: String,
    selectedColor: Color = AppColors.highlight,
    isSelected: Boolean = false,
    onToggle: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .width(80.dp)
            .clickable { onToggle(isSelected) },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = if (isSelected) selectedColor else AppColors.textPrimary
        )

        Spacer(Modifier.height(8.dp))

        Text(
            text = if (isSelected) selectedText else text,
            overflow = TextOverflow.Clip,
            softWrap = true,
            style = TextStyle(
                color = AppColors.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            ),

            )
    }
}

/**
 * A null series still renders: the title becomes empty and the My List option shows as not
 * selected.
 */
@Composable
fun SeasonDetailContent(
    series: SeriesDetail?,
    isReminderSet: Boolean,
    localization: VideoLocalization,
    seasonInfo: SeriesSeason,
    suggestions: List<SeriesDetail>,
    onSuggestionClick: (SeriesDetail) -> Unit,
    onReminderClick: (Boolean) -> Unit,
    onMyListClick: (Boolean) -> Unit,
    onShareClick: () -> Unit,
    onExploreClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    // With a null series the header is blank and the {series_title} placeholder further down is
    // replaced by an empty string.
    val seriesTitle = series?.title ?: ""

    // The panel takes 85% of the available height and scrolls vertically when its content is
    // taller than that.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.85f)
            .verticalScroll(rememberScrollState())
            .background(AppColors.sheetBackground, shape = RectangleShape),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only this inner block gets the 16dp side padding. The suggestion row sits outside it, so
        // its cards can scroll to the screen edges while its contentPadding keeps the first card
        // in line with this text.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 0.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Header
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Weight 1 lets the title take all width left after the spacer and icon, so the
                // close icon stays at the far right even when the title is long.
                Text(
                    text = seriesTitle,
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 18.sp,
                    modifier = Modifier.weight(1f)
                )

                Spacer(modifier = Modifier.width(8.dp))

                // A tap here only calls onCloseClick; this composable does not hide itself.
                IconKt2.DrawableIcon(
                    iconId = R.drawable.ic_sheet_close,
                    modifier = Modifier
                        .size(20.dp)
                        .clickable { onCloseClick() }
                )
            }

            Spacer(modifier = Modifier.height(18.dp))

            Text(
                text = localization.comingSoonTitle,
                fontWeight = FontWeight(700),
                fontSize = 14.sp,
                lineHeight = 18.sp,
                color = Color(4294951178),
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = seasonInfo.title,
                fontWeight = FontWeight(700),
                fontSize = 32.sp,
                lineHeight = 20.sp,
                color = Color(4294951178),
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = seasonInfo.name,
                fontWeight = FontWeight(700),
                fontSize = 32.sp,
                lineHeight = 20.sp,
                color = Color(4294951178),
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )

            Spacer(modifier = Modifier.height(12.dp))

            // A missing publishedDate becomes an empty string, so a template such as "Available
            // {available_date}" renders as "Available ".
            val dateStr = seasonInfo.publishedDate ?: ""
            Text(
                text = localization.comingSoonAvailableDate.replace("{available_date}", dateStr),
                fontWeight = FontWeight(700),
                fontSize = 14.sp,
                lineHeight = 10.sp,
                color = Color(4288649111),
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )

            Spacer(modifier = Modifier.height(20.dp))

            // The season index is shown as a bare number, with no label around it.
            Text(
                text = seasonInfo.index.toString(),
                fontWeight = FontWeight(700),
                fontSize = 16.sp,
                lineHeight = 24.sp,
                color = AppColors.textPrimary,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )

            Spacer(modifier = Modifier.height(20.dp))

            // SpaceEvenly spreads the three 80dp options with equal gaps, including at both ends.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Remind Me
                IconTextOption(
                    iconRes = R.drawable.ic_season_remind,
                    text = localization.remind,
                    selectedText = localization.remindSet,
                    selectedColor = AppColors.accent,
                    isSelected = isReminderSet,
                    onToggle = { onReminderClick(isReminderSet) }
                )

                // My List
                IconTextOption(
                    iconRes = R.drawable.ic_favorite_added,
                    text = localization.myList,
                    selectedText = localization.myListSet,
                    isSelected = series?.isFavorite ?: false,
                    onToggle = onMyListClick
                )

                // Share
                IconTextOption(
                    iconRes = R.drawable.ic_share_action,
                    text = localization.share,
                    selectedText = localization.share,
                    isSelected = false,
                    onToggle = { onShareClick() }
                )
            }

            Spacer(modifier = Modifier.height(20.dp))

            // The series title is substituted into the template, so a null series leaves only the
            // surrounding template text.
            Text(
                text = localization.moreLike.replace("{series_title}", seriesTitle),
                fontWeight = FontWeight(700),
                fontSize = 12.sp,
                lineHeight = 14.sp,
                color = Color(4289769648),
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )
        }

        // This spacer sits outside the padded block, between the text section and the suggestion
        // row.
        Spacer(modifier = Modifier.height(16.dp))

        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The row scrolls on its own horizontally while the outer column scrolls vertically.
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                contentPadding = PaddingValues(horizontal = 16.dp)
            ) {
                // Keys are item.hash, so hashes must be unique within suggestions because LazyRow
                // throws on duplicate keys. The keys also keep each item's state with its series
                // when the list reorders.
                items(
                    suggestions,
                    key = { item -> item.hash }
                ) { item ->
                    SeriesEpisodeItem(
                        series = item,
                        width = 160,
                        accentColor = 0,
                        secondaryTextColor = 0,
                        onClick = { onSuggestionClick(item) }
                    )
                }
            }

            Spacer(modifier = Modifier.height(24.dp))

            // ReminderButton is reused for the explore action. The extra height(40.dp) matches the
            // button's own fixed height, and the padding insets its fill from the sheet edges.
            ReminderButton(
                modifier = Modifier
                    .height(40.dp)
                    .padding(horizontal = 16.dp),
                remindText = localization.exploreButton,
                onClick = onExploreClick
            )

            // This spacer leaves a gap below the button at the end of the scrollable content.
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}

/**
 * The 3dp bar under the label is always laid out and is only transparent when the chip is not
 * selected. Chips therefore keep the same height when the selection moves. Tapping shows no ripple
 * because the indication is null.
 */
@Composable
fun SeasonChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    selectedColor: Color,
    unselectedColor: Color,
    textColor: Color,
    modifier: Modifier = Modifier
) {
    // The interaction source is remembered so the same instance survives recomposition and is
    // handed to clickable each time.
    val interactionSource = remember { MutableInteractionSource() }
    // Using Transparent rather than leaving the Box out keeps the indicator's space reserved in
    // the layout.
    val indicatorColor = if (selected) selectedColor else Color.Transparent
    // The label takes selectedColor when selected, so the text and the bar share one highlight
    // color.
    val labelColor = if (selected) selectedColor else unselectedColor

    Column(
        modifier = modifier
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
            .padding(vertical = 0.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = labelColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The bar has a fixed width of 70dp whatever the label length.
        Box(
            modifier = Modifier
                .width(70.dp)
                .height(3.dp)
                .background(indicatorColor, RectangleShape)
        )
    }
}

/**
 * The season list is rendered as a horizontally scrolling row over a background band. Items are
 * created by count with no key, so each is identified by its position. The content for each index
 * comes from SeasonItemContent, which gets selectedIndex, the colors, the same seasons list and
 * the selection callback.
 */
@Composable
fun SeasonList(
    seasons: List<SeriesSeason>,
    selectedIndex: Int,
    onSeasonSelected: (SeriesSeason) -> Unit,
    modifier: Modifier = Modifier,
    selectedColor: Color = AppColors.accent,
    unselectedColor: Color = AppColors.textSecondary,
    backgroundColor: Color = AppColors.surface,
    textColor: Color = Color.White
) {
    // The caller's modifier comes first; full width and the background are added after it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor, RectangleShape),
        contentAlignment = Alignment.TopStart
    ) {
        // With an empty seasons list the row has no items, but the background box is still
        // composed.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            content = {
                items(
                    count = seasons.size,
                    itemContent = SeasonItemContent(
                        selectedIndex,
                        selectedColor,
                        unselectedColor,
                        textColor,
                        seasons,
                        onSeasonSelected
                    )
                )
            }
        )
    }
}
