/*
 * Building blocks for the player's bottom sheets: a drag bar, a round close button, two styles of
 * tappable icon-and-text rows, a nested-scroll connection that keeps flings inside the sheet, and
 * the season-and-episode picker. EpisodePages holds the one piece of state here, the chosen season
 * tab. It filters the published episodes by that season, and each tap reports the episode's
 * position in the full published list, not its position in the shown grid.
 */
package app.player

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model3.SeriesDetail
import app.model3.SeriesEpisode
import app.model3.SeriesSeason
import app.theme.AppColors

/** The bar drawn at the top of the player's sheets. */
@Composable
fun DragHandle(color: Color, background: Color) {
    // The outer box spans the width and carries the background with 10dp of space above and below,
    // and the inner 36×4dp rounded pill is centred in it.
    Box(Modifier.fillMaxWidth().background(background).padding(vertical = 10.dp), contentAlignment = Alignment.Center) {
        Box(Modifier.size(width = 36.dp, height = 4.dp).background(color, RoundedCornerShape(2.dp)))
    }
}

/** A round button with an icon, the sheets' close button. */
@Composable
fun CircularBackImageButton(modifier: Modifier, icon: ImageVector, onClick: () -> Unit) {
    // The caller's modifier comes first, so any size it sets bounds both the circular background
    // and the tappable area.
    Box(modifier.background(Color(0x33FFFFFF), CircleShape).clickable(onClick = onClick), contentAlignment = Alignment.Center) {
        Icon(icon, contentDescription = "Close", tint = Color.White)
    }
}

/** A full-width action row: a drawable and a text. */
@Composable
fun IconActionButton(
    iconResId: Int,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    textColor: Color,
    iconContentDescription: String? = null
) {
    // Background and clickable come before padding, so the 12dp padding lies inside both the
    // rounded background and the tap area, and a tap anywhere on the row fires onClick.
    Row(
        modifier.background(Color(0xFF1B1B1B), RoundedCornerShape(8.dp)).clickable(onClick = onClick).padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With the default null description the icon is treated as decorative, and only the text
        // carries meaning.
        Image(painterResource(iconResId), contentDescription = iconContentDescription, modifier = Modifier.size(20.dp))
        Spacer(Modifier.width(12.dp))
        Text(text, color = textColor, fontSize = 16.sp)
    }
}

/** The highlighted action row, on the accent gradient. */
@Composable
fun GradientIconActionButton(iconResId: Int, iconContentDescription: String?, text: String, onClick: () -> Unit, modifier: Modifier) {
    // Same layout and spacing as IconActionButton, but with a gradient fill and text that is
    // always white; the caller cannot set the text colour, and the icon description has no
    // default.
    Row(
        modifier.background(Brush.horizontalGradient(listOf(AppColors.GradientStart, AppColors.Accent)), RoundedCornerShape(8.dp))
            .clickable(onClick = onClick).padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painterResource(iconResId), contentDescription = iconContentDescription, modifier = Modifier.size(20.dp))
        Spacer(Modifier.width(12.dp))
        Text(text, color = Color.White, fontSize = 16.sp)
    }
}

/** Keeps a fling inside the sheet: whatever velocity is left after it is consumed. */
class EffectHandle : NestedScrollConnection {
    /**
     * onPostFling returns the velocity it takes, so returning all of available leaves nothing for
     * parent scrollables after the sheet's content has flung.
     */
    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity = available
}

/**
 * The episode sheet's body: a tab per season (the selected season first shown) and the grid of
 * that season's episodes. The playing episode (currentPage) is highlighted and a locked one shows
 * a lock. A tap reports the episode's page and the episode.
 */
@Composable
fun EpisodePages(
    detail: SeriesDetail?,
    selectedEpisode: SeriesSeason?,
    currentPage: Int,
    onPageSelected: (Int) -> Unit,
    onEpisodeClick: (SeriesEpisode) -> Unit
) {
    // A null detail gives two empty lists, so no tabs show and the grid is empty.
    val episodes = detail?.allPublishedEpisodes.orEmpty()
    val seasons = detail?.seasons.orEmpty()
    // Keyed on selectedEpisode, so a new season from the caller resets the tab, while the user's
    // taps survive recomposition until then; with no season passed it starts at the first season,
    // or null when there are none.
    val season = remember(selectedEpisode) { mutableStateOf(selectedEpisode ?: seasons.firstOrNull()) }
    Column(Modifier.fillMaxWidth()) {
        // The tab row shows only with two or more seasons; with zero or one the grid shows alone.
        if (seasons.size > 1) {
            LazyRow(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The highlight compares index values, not instances, so a season equal by index
                // to the chosen one is drawn in the accent colour.
                items(seasons) { item ->
                    Text(
                        item.title,
                        color = if (item.index == season.value?.index) AppColors.Accent else Color.White,
                        fontSize = 14.sp,
                        modifier = Modifier.clickable { season.value = item }.padding(8.dp)
                    )
                }
            }
        }
        // A chosen season whose filter matches nothing falls back to every episode, as does a null
        // season. If season index 2 has no episodes, all published episodes show.
        val shown = season.value?.let { s -> episodes.filter { it.seasonIndex == s.index } }?.takeIf { it.isNotEmpty() } ?: episodes
        // Six fixed columns, so a 20-episode season fills three full rows plus a row of two.
        LazyVerticalGrid(GridCells.Fixed(6), Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // page is found in the unfiltered list, so it lines up with pager pages even when only
            // one season is shown; if an equal episode occurs twice, indexOf returns the first
            // one's position.
            items(shown) { episode ->
                val page = episodes.indexOf(episode)
                Box(
                    Modifier.aspectRatio(1f)
                        .background(if (page == currentPage) AppColors.Accent else AppColors.RowPill, RoundedCornerShape(4.dp))
                        .clickable {
                            onPageSelected(page)
                            onEpisodeClick(episode)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(episode.number.toString(), color = Color.White, fontSize = 14.sp)
                    // The lock is only an overlay in the top-end corner; a locked tile still
                    // reports its page and episode when tapped.
                    if (episode.locked) {
                        Icon(Icons.Filled.Lock, contentDescription = "Locked", tint = Color.White,
                            modifier = Modifier.align(Alignment.TopEnd).size(12.dp))
                    }
                }
            }
        }
    }
}
