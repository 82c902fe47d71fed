/*
 * Renders a downloaded series as a scrolling list of episode rows grouped by season, and formats
 * the byte sizes shown in each row. SeriesEpisodeList groups the episodes and emits one header
 * item per group and one card per episode. It turns each card's click and delete taps into
 * DownloadsEvent values passed to process, and looks up selection in state.selectedEpisodes by
 * episodeHash. EpisodeCard holds no state: the caller decides edit mode and selection, and the
 * card only switches between a delete icon and a selection box.
 */
package app.series.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.config.clickable
import app.model2.DownloadedEpisode
import app.model2.DownloadedSeries
import coil3.compose.AsyncImage
import app.theme.AppColors
import app.theme.AppTypography

@Composable
fun SeriesEpisodeList(
    state: DownloadsState,
    series: DownloadedSeries,
    process: (DownloadsEvent) -> Unit,
    listState: LazyListState
) {
    // groupBy keeps the order in which each seasonIndex first appears, so seasons are listed in
    // episode order, not sorted.
    val seasons = series.episodes.groupBy { it.seasonIndex }

    // Only a seasonIndex above 0 counts as a real season; if every episode has 0 or less, headers
    // read Episodes instead of Season N.
    val hasSeasons = seasons.keys.any { it > 0 }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(bottom = if (state.isEditMode) 70.dp else 16.dp)
    ) {
        seasons.forEach { (seasonIndex, episodes) ->
            item {
                Text(
                    text = if (hasSeasons) "Season $seasonIndex" else "Episodes",
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
                )
            }

            // Keys must be unique across the whole column, not just within one season. Selection
            // is matched by episodeHash.
            items(
                items = episodes,
                key = { episode -> "episode_${series.seriesHash}_${seasonIndex}_${episode.episodeNumber}_${episode.fileSize}" }
            ) { episode ->
                app.series.ui.EpisodeCard(
                    episode = episode,
                    label = state.localization.episodePrefix,
                    isEditMode = state.isEditMode,
                    isSelected = state.selectedEpisodes.contains(episode.episodeHash),
                    onClick = { process(EpisodeClicked(episode)) },
                    onDelete = { process(DeleteEpisodeClicked(episode)) }
                )
            }
        }
    }
}


@Composable
fun EpisodeCard(
    episode: DownloadedEpisode,
    label: String,
    isEditMode: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit,
    onDelete: () -> Unit
) {
    // Falls back to the series-level thumbnail when the episode has none of its own.
    val thumb = episode.episodeThumbnail ?: episode.thumbnail
    // The whole row is the click target, so a tap on the text or the thumbnail sends the same
    // onClick.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = {onClick()}).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.size(width = 71.dp, height = 100.dp).clip(RoundedCornerShape(8.dp))
                .background(AppColors.background, RectangleShape)
        ) {
            AsyncImage(thumb, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            Box(
                modifier = Modifier.align(Alignment.Center).size(24.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(painterResource(R.drawable.play), contentDescription = null, modifier = Modifier.size(24.dp))
            }
            // Selection overlay shown only while editing
            if (isEditMode && isSelected) {
                Box(
                    Modifier.fillMaxSize()
                        .background(AppColors.selectedColor.copy(alpha = 0.3f), RectangleShape)
                        .border(2.dp, AppColors.selectedColor, RoundedCornerShape(8.dp))
                )
            }
        }

        Spacer(Modifier.width(12.dp))

        // weight(1f) gives the text column whatever width is left after the fixed thumbnail, the
        // spacer and the trailing 24 dp icon or box.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = "${episode.episodeNumber} $label",
                style = AppTypography.typography.bodyLarge.copy(
                    color = AppColors.titleColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = formatFileSize(episode.fileSize),
                style = AppTypography.typography.bodyLarge.copy(
                    color = AppColors.subtitleColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )
            )
        }

        // Outside edit mode the icon's own clickable takes the tap, so deleting does not also fire
        // the row's onClick; in edit mode the selection box replaces it and taps go to onClick.
        if (!isEditMode) {
            Icon(
                painter = painterResource(R.drawable.delete),
                contentDescription = "Delete",
                modifier = Modifier.size(24.dp).clickable(onClick = { onDelete() }),
                tint = AppColors.deleteColor
            )
        } else {
            renderBorderedBox(isSelected)
        }
    }
}


/**
 * Uses 1024-based units with one decimal, checked from largest down, e.g. 1,572,864 bytes gives
 * 1.5 MB and 1023 stays "1023 B". format uses the default locale, so the decimal separator may be
 * a comma.
 */
fun formatFileSize(bytes: Long): String {
    return when {
        bytes >= 1_073_741_824L -> "%.1f GB".format(bytes / 1_073_741_824.0)
        bytes >= 1_048_576L -> "%.1f MB".format(bytes / 1_048_576.0)
        bytes >= 1_024L -> "%.1f KB".format(bytes / 1_024.0)
        else -> "$bytes B"
    }
}
