/*
 * Builds the player's episode sheet. At the top is a header with the title and a close icon, then
 * an optional description and credits block, then a season tab row or an episodes label. Below
 * that it shows either a reminder card for an unpublished episode or a grid of episodes. The
 * composable body lives in sheetContent, and invoke hands it the caller's ColumnScope, composer
 * and change flags, so an instance can stand wherever a column-scoped composable lambda is
 * expected. PlayerUiState supplies the title, description, localization and seasons, while
 * episodeInfo and episodeItem decide which lower section appears.
 */
package app.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.config.clickable
import app.model3.SeriesDetail
import app.model3.SeriesSeason
import app.cynoren.CynoRenCard
import app.cynoren.SeasonTabRow
import app.text.DrawableIcon
import app.text.ExpandableText
import app.theme.SecondaryTextColor

class EpisodeSheetContent(
    private val sheetHeight: Float,
    private val episodeInfo: SeriesDetail?,
    private val episodeItem: SeriesSeason?,
    private val screenState: PlayerUiState,
    private val onItemClick: (Any?) -> Unit,
    private val gridColumns: Int,
    private val onGridItemClick: (Any?) -> Unit,
    private val onDismiss: () -> Unit
) : Function3<ColumnScope, Composer, Int, Unit> {

    /**
     * Captures the constructor values once; each composition reads localization and detail from
     * screenState again.
     */
    private val sheetContent: @Composable ColumnScope.() -> Unit = {
        val localization = screenState.localization
        val detail = screenState.detail
        Column(
            modifier = Modifier.fillMaxWidth().heightIn(max = sheetHeight.dp)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Prefers the current item's title, then the detail title, then an empty
                    // string.
                    Text(
                        text = screenState.current.title ?: detail?.title ?: "",
                        modifier = Modifier.weight(1.0f),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    DrawableIcon(
                        clickable(14, Modifier.size(20.dp), onDismiss, false),
                        2131234233
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                val description = detail?.description ?: ""
                // An empty or missing description drops both the text and its trailing spacer.
                if (description.isNotEmpty()) {
                    // Collapsed at first; remember keeps the toggle across recompositions, but
                    // resets it once this block leaves composition.
                    val expanded = remember { mutableStateOf(false) }
                    // Long descriptions collapse behind a show more / show less toggle
                    if (description.length > 120) {
                        // For example, a 121-character description goes through ExpandableText,
                        // while one of exactly 120 characters is shown whole by plain Text.
                        ExpandableText(
                            description,
                            localization.showMore,
                            localization.showLess,
                            expanded.value,
                            remember { { expanded.value = !expanded.value } },
                            Modifier.padding(horizontal = 16.dp),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 18.sp
                        )
                    } else {
                        Text(
                            text = description,
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 18.sp
                        )
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                }
                // The credits row appears when at least one of director, writer or cast is
                // non-null.
                if (episodeInfo?.director != null || episodeInfo?.writer != null || episodeInfo?.cast != null) {
                    OptionalTextRow(
                        episodeInfo?.director,
                        episodeInfo?.writer,
                        episodeInfo?.cast,
                        Modifier.padding(horizontal = 16.dp)
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
                // With seasons, a tab row picks the season; without them, a localized episodes
                // label takes its place, and both variants end with SeasonHeaderAction.
                if (detail != null && detail.hasSeasons) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Rebuilt only when onItemClick changes, so SeasonTabRow keeps a stable
                        // handler.
                        val onSeasonClick = remember(onItemClick) { { season: Any? -> onItemClick(season) } }
                        // Receives the number of episodeItem, or 0 when episodeItem is null, next
                        // to the season list.
                        SeasonTabRow(
                            detail.seasons,
                            episodeItem?.number ?: 0,
                            onSeasonClick,
                            Modifier.weight(1.0f)
                        )
                        SeasonHeaderAction(screenState, Modifier.padding(end = 16.dp))
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                } else {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = localization.episodes,
                            color = SecondaryTextColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal
                        )
                        SeasonHeaderAction(screenState)
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
            // The card needs episodeInfo, not screenState.detail, to report seasons, and it needs
            // episodeItem to be present and unpublished; every other case, including a null
            // episodeItem, falls through to the grid.
            if (episodeInfo != null && episodeInfo.hasSeasons && episodeItem != null && !episodeItem.isPublished) {
                // Keyed on both values, so a click always reports the current episodeItem.
                val onReminderClick = remember(onItemClick, episodeItem) { { onItemClick(episodeItem) } }
                CynoRenCard(
                    Modifier.navigationBarsPadding()
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    episodeItem.reminder,
                    localization,
                    episodeItem,
                    onReminderClick
                )
            } else {
                // The item builder is rebuilt only when episodeItem, gridColumns or
                // onGridItemClick change.
                val gridContent = remember(episodeItem, gridColumns, onGridItemClick) {
                    EpisodeGridItems(episodeItem, gridColumns, onGridItemClick, 0)
                }
                // Adaptive cells fit as many columns of at least 52dp as the width allows. On a
                // 360dp-wide sheet, 328dp remain after padding, and five cells plus four 16dp gaps
                // use 324dp, so five columns show.
                LazyVerticalGrid(
                    columns = GridCells.Adaptive(52.dp),
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    content = gridContent
                )
            }
        }
    }

    /**
     * Passes the incoming ColumnScope as the receiver, so sheetContent lays out inside the
     * caller's column.
     */
    override fun invoke(
        content: ColumnScope,
        composer: Composer,
        changed: Int
    ): Unit {
        // A composable lambda takes the composer and the change flags as extra arguments at runtime
        @Suppress("UNCHECKED_CAST")
        (sheetContent as (ColumnScope, Composer, Int) -> Unit).invoke(content, composer, changed)
    }
}
