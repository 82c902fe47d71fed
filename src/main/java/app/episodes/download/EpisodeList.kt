package app.episodes.download

import dev.shorten.R
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model3.SeriesEpisode
import app.theme.AppColors
import app.theme.AppTypography
import app.ui.modifier.optInClickable

/**
 * EpisodeList — grid of five cells per row with 10dp spacing.
 * Selection and download state are looked up by the episode's hash.
 */
@Composable
public fun EpisodeList(
    episodes: ArrayList<SeriesEpisode>,
    selectedEpisodes: Set<String>,
    downloadedEpisodes: Set<String>,
    activeDownloads: Map<String, Int>,
    onEpisodeClick: (SeriesEpisode) -> Unit,
) {
    // Rows hold five episodes each and the last row holds the remainder, e.g. 12 episodes give
    // rows of 5, 5 and 2. An empty list draws nothing.
    val rows = episodes.chunked(5)
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        rows.forEach { row ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                row.forEach { episode ->
                    val isDownloaded = episode.hash in downloadedEpisodes
                    // A downloaded hash never counts as downloading, even if a progress for it is
                    // still in the map. A hash missing from the map is not downloading.
                    val isDownloading = !isDownloaded && activeDownloads[episode.hash] != null
                    // With spacedBy(10.dp) and five weighted slots per row, each cell is (row
                    // width − 40dp) / 5 wide.
                    EpisodeItem(
                        modifier = Modifier.weight(1f),
                        episode = episode,
                        isSelected = episode.hash in selectedEpisodes,
                        isDownloaded = isDownloaded,
                        isDownloading = isDownloading,
                        onClick = { onEpisodeClick(episode) },
                    )
                }
                // Right-pad a partial row so all cells share identical
                // width: `weight(1f)` on each visible cell plus invisible
                // spacers for the missing slots.
                repeat(5 - row.size) {
                    // A row of 2 episodes gets 3 spacers. The 44dp height matches EpisodeItem.
                    Spacer(
                        modifier = Modifier.weight(1f).height(44.dp),
                    )
                }
            }
        }
    }
}

/**
 * EpisodeItem — single 44dp high cell with rounded corners (4dp) showing
 * the episode number, a progress ring while downloading, and a badge on
 * the top-right corner when downloaded. Only cells that are neither
 * downloaded nor downloading can be tapped.
 */
@Composable
public fun EpisodeItem(
    modifier: Modifier,
    episode: SeriesEpisode,
    isSelected: Boolean,
    isDownloaded: Boolean,
    isDownloading: Boolean,
    onClick: () -> Unit,
) {
    val cellShape = RoundedCornerShape(4.dp)
    // The downloaded check comes first, so selection changes the background only for cells that
    // are not downloaded.
    val bg = when {
        isDownloaded -> Color(0xFF3D3D3D)
        isSelected -> Color(0xFF4A4A4A)
        else -> Color(0xFF3D3D3D)
    }
    // Downloaded and downloading cells get no click modifier, so onClick cannot fire for them.
    val clickEnabled = !isDownloaded && !isDownloading
    Box(
        modifier = modifier
            .height(44.dp)
            .clip(cellShape)
            .background(bg)
            .then(
                if (isSelected && clickEnabled) {
                    // The outline needs both selection and tappability, so a selected episode
                    // drops its border once it starts downloading or is downloaded.
                    Modifier.border(1.dp, Color(0xFFA7A7A7), cellShape)
                } else {
                    Modifier
                },
            )
            .then(if (clickEnabled) Modifier.optInClickable(onClick = onClick) else Modifier),
        contentAlignment = Alignment.Center,
    ) {
        // Face — progress ring while downloading, otherwise the number
        if (isDownloading) {
            CircularProgressRing(Modifier.size(23.85.dp), 0f)
        } else {
            Text(
                text = episode.number.toString(),
                style = AppTypography.Title3.copy(
                    color = AppColors.surface,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )
        }
        // Downloaded badge anchored to the top-right corner.
        if (isDownloaded) {
            // The badge's rounded top-end corner matches the cell's 4dp corner. The rounded
            // bottom-start corner softens the edge facing into the cell.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(18.dp)
                    .background(
                        AppColors.accent,
                        RoundedCornerShape(
                            topEnd = 4.dp,
                            bottomStart = 4.dp,
                        ),
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_episode_downloaded),
                    contentDescription = "Downloaded",
                    modifier = Modifier.size(10.dp),
                    tint = AppColors.surface,
                )
            }
        }
    }
}
