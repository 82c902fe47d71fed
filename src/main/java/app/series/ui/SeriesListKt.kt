/*
 * Renders the downloaded series as a two-column grid of cards. SeriesGrid walks
 * state.downloadedSeries and marks a card selected when any of its episodes' hashes is in
 * state.selectedEpisodes. It builds each card's click handler, which reports back only through
 * process: in edit mode one ToggleEpisodeSelection per episode, otherwise a single SeriesClicked.
 * SeriesItem only draws what it is given, namely the poster, an optional selection badge, the
 * title and a localized episode count and size line, and forwards taps to onClick.
 */
package app.series.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Arrangement as Arr
import androidx.compose.foundation.lazy.grid.items
import app.model2.DownloadedSeries
import app.config.appClickable
import app.theme.AppColors
import app.theme.AppTypography
import coil.compose.AsyncImage

/**
 * One series card. It holds no state of its own, so whether it is selectable or selected is
 * decided entirely by the caller.
 */
@Composable
fun SeriesItem(series: DownloadedSeries, isSelectable: Boolean, isSelected: Boolean, onClick: () -> Unit, localization: DownloadsLocalization) {
    Column(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(Color(0xFF1E1E1E)).appClickable(onClick = onClick), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Box(contentAlignment = Alignment.TopStart) {
            // The fixed aspect ratio gives every poster the same height in the grid whatever the
            // image size, and the background colour shows behind the image until it is drawn.
            AsyncImage(model = series.thumbnail, contentDescription = series.seriesTitle, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxWidth().aspectRatio(0.7090909f).background(AppColors.c8d500, RectangleShape))
            // The badge is added only when the card is selectable, and isSelected is passed
            // straight through to it.
            if (isSelectable) renderBorderedBox(isSelected, modifier = Modifier.align(Alignment.TopEnd).padding(8.dp))
        }
        // The fixed 76.dp height keeps cards in a row aligned whether the title takes one line or
        // two.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier.fillMaxWidth().height(76.dp).padding(12.dp)) {
            Text(text = series.seriesTitle.uppercase(), maxLines = 2, overflow = TextOverflow.Ellipsis, style = AppTypography.typography.bodyMedium.copy(color = AppColors.c000000, fontSize = 14.sp, fontWeight = FontWeight.SemiBold))
            Spacer(modifier = Modifier.height(4.dp))
            // Fills the template's {count} and {size} placeholders. For example, a series with 3
            // episodes puts "3" in place of {count}, and a template lacking a placeholder simply
            // leaves that value out.
            val episodeText = localization.episodeWithSize
                .replace("{count}", series.episodes.size.toString())
                .replace("{size}", formatFileSize(series.totalSize))
            Text(text = episodeText, style = AppTypography.typography.bodyMedium.copy(color = AppColors.c7f7f7f, fontSize = 12.sp, fontWeight = FontWeight.Normal))
        }
    }
}

/**
 * Grid of every downloaded series. Taps leave this composable only as events passed to process.
 */
@Composable
fun SeriesGrid(state: DownloadsState, process: (DownloadsEvent) -> Unit) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arr.spacedBy(16.dp),
        horizontalArrangement = Arr.spacedBy(12.dp),
        content = {
            items(state.downloadedSeries) { series ->
                val anySelected = series.episodes.any { it.episodeHash in state.selectedEpisodes }
                // In edit mode a tap toggles every episode of the series; otherwise it opens it.
                val onClick = remember(state, series, process) { {
                    // Each episode is flipped on its own, so with 2 of 3 episodes selected a tap
                    // leaves 1 selected rather than all 3. The remember keys include state, so a
                    // change of isEditMode gives a new handler.
                    if (state.isEditMode) series.episodes.forEach { process(ToggleEpisodeSelection(it.episodeHash)) }
                    else process(SeriesClicked(series))
                } }
                // anySelected shows the card as selected as soon as even one of its episodes is
                // chosen.
                SeriesItem(series, state.isEditMode, anySelected, onClick, state.localization)
            }
        }
    )
}
