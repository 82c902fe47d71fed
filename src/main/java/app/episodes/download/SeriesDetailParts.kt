/*
 * Builds the parts of the episode download screen: the top bar, the bottom buttons, the scrolling
 * list of quality picker and episode grids, the downloading ring and the storage-full dialog body.
 * None of them stores the selection or the quality: both come in as parameters and every change
 * goes back out through onSelectionChange or onQualityChange, so the caller must keep and pass
 * back the new values for a change to show. The selection, the downloaded set and the
 * active-download keys are all episode hashes, so the list and the bottom bar agree only when they
 * are given the same sets. QualityPicker keeps one piece of state of its own: whether its menu is
 * open.
 */
package app.episodes.download

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R
import app.model2.VideoQuality
import app.model3.SeriesEpisode
import app.model3.SeriesSeason
import app.theme.AppColors
import app.theme.AppTypography

// The parts of the episode download screen (seriesDetailContent) that the first commit calls and
// does not hold: its bar, its bottom buttons, its list, the downloading ring and the storage dialog.

/** The bar of the episode download screen: the series title and a back arrow. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun episodeTopBar(title: String, onBack: () -> Unit) {
    TopAppBar(
        title = { Text(text = title, style = AppTypography.Title3, color = AppColors.textPrimary) },
        navigationIcon = {
            Icon(
                painter = painterResource(R.drawable.ic_nav_back),
                contentDescription = null,
                tint = AppColors.textPrimary,
                modifier = Modifier.padding(start = 16.dp).size(24.dp).clickable(onClick = onBack),
            )
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.topBar),
    )
}

/**
 * The two buttons under the list: with a selection, Cancel clears it and Download asks for the
 * selected episodes in list order; without one, Select All takes every episode that is neither
 * downloaded nor downloading, and Downloads opens the downloads list.
 */
@Composable
fun downloadsBottomBar(
    localization: EpisodeDownloadLocalization,
    allAvailableEpisodes: List<SeriesEpisode>,
    downloadedEpisodes: Set<String>,
    activeDownloads: Map<String, Int>,
    onDownloadClicked: (List<String>, VideoQuality) -> Unit,
    onNavigateToDownloads: () -> Unit,
    selectedEpisodes: Set<String>,
    currentQuality: VideoQuality,
    onSelectionChange: (Set<String>) -> Unit,
) {
    // Both callbacks first check whether the selection is empty, so each of the two buttons has
    // two meanings and switches between them as the selection fills or empties.
    ActionButtons(
        selectedCount = selectedEpisodes.size,
        localization = localization,
        onCancelOrSelectAll = {
            if (selectedEpisodes.isNotEmpty()) {
                // Clearing sends an empty set back to the caller. Nothing changes here until the
                // caller stores it and recomposes with it.
                onSelectionChange(emptySet())
            } else {
                // Example: episodes a, b, c and d, with b downloaded and c a key in
                // activeDownloads, give {a, d}. Only the presence of the key counts, not its
                // progress value. If every episode is excluded, the result is an empty set.
                onSelectionChange(
                    allAvailableEpisodes.map { it.hash }
                        .filter { it !in downloadedEpisodes && it !in activeDownloads }
                        .toSet()
                )
            }
        },
        onDownloadOrNavigate = {
            if (selectedEpisodes.isNotEmpty()) {
                // The order follows allAvailableEpisodes, not the set, and hashes missing from the
                // list are dropped. For example, the list [a, b, c] with the selection {c, a, x}
                // gives [a, c]. The quality passed is the one current at the time of the click.
                onDownloadClicked(allAvailableEpisodes.map { it.hash }.filter { it in selectedEpisodes }, currentQuality)
            } else {
                onNavigateToDownloads()
            }
        },
    )
}

/**
 * The quality picker, then the episodes: one titled grid per season for a series with seasons,
 * else one grid. Tapping an episode adds it to the selection or takes it out.
 */
@Composable
fun episodeAndSeasonSuggestionLazyColumn(
    localization: EpisodeDownloadLocalization,
    showTimeoutIndicator: Boolean,
    selectedEpisodeHashes: Set<String>,
    selectedQuality: VideoQuality,
    episodes: List<SeriesEpisode>,
    seasons: List<SeriesSeason>,
    activeDownloads: Map<String, Int>,
    downloadedEpisodes: Set<String>,
    isSeason: Boolean,
    contentPadding: PaddingValues,
    onSelectionChange: (Set<String>) -> Unit,
    onQualityChange: (VideoQuality) -> Unit,
) {
    // Each tap builds a new set instead of changing the old one. With the selection {a}, tapping a
    // gives {} and tapping b gives {a, b}.
    val onEpisodeClick: (SeriesEpisode) -> Unit = { episode ->
        onSelectionChange(
            if (episode.hash in selectedEpisodeHashes) selectedEpisodeHashes - episode.hash
            else selectedEpisodeHashes + episode.hash
        )
    }
    // While showTimeoutIndicator is true the user cannot scroll the list. Items are still laid
    // out.
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(contentPadding),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        userScrollEnabled = !showTimeoutIndicator,
    ) {
        item {
            // The picker is always the first item, so it shows even when there are no episodes.
            QualityPicker(localization.currentQuality, selectedQuality, onQualityChange)
        }
        // Seasons are grouped only when isSeason is true and seasons is not empty. Otherwise every
        // episode goes into one flat grid. In the season branch, an episode whose seasonIndex
        // matches no season is not shown.
        if (isSeason && seasons.isNotEmpty()) {
            seasons.forEach { season ->
                val seasonEpisodes = episodes.filter { it.seasonIndex == season.index }
                // A season with no episodes gets no header and no grid.
                if (seasonEpisodes.isNotEmpty()) {
                    item {
                        // The index is zero-based, so index 0 is shown as the prefix followed by
                        // 1.
                        Text(
                            text = "${localization.seasonPrefix} ${season.index + 1}",
                            style = AppTypography.Title3,
                            color = AppColors.textPrimary,
                        )
                    }
                    item {
                        // Each season's whole grid is a single lazy item, so its episodes are
                        // composed together and not one by one as they scroll into view.
                        EpisodeList(ArrayList(seasonEpisodes), selectedEpisodeHashes, downloadedEpisodes, activeDownloads, onEpisodeClick)
                    }
                }
            }
        } else {
            item {
                // The flat case also puts all the episodes into one item, so they are composed
                // together.
                EpisodeList(ArrayList(episodes), selectedEpisodeHashes, downloadedEpisodes, activeDownloads, onEpisodeClick)
            }
        }
    }
}

/** "Current Quality: 1080p"; a tap opens the qualities to choose from. */
@Composable
private fun QualityPicker(labelPrefix: String, selected: VideoQuality, onSelected: (VideoQuality) -> Unit) {
    // The open flag belongs to this picker instance and starts closed.
    var expanded by remember { mutableStateOf(false) }
    Box {
        Text(
            text = "$labelPrefix ${selected.label}",
            style = AppTypography.labelLarge,
            color = AppColors.textPrimary,
            modifier = Modifier.clickable { expanded = true },
        )
        // Dismissing closes the menu and leaves the quality as it was.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Choosing an option reports it and closes the menu. The label above shows the new
            // quality only after the caller passes it back as selected.
            VideoQuality.options.forEach { quality ->
                DropdownMenuItem(
                    text = { Text(quality.label) },
                    onClick = {
                        onSelected(quality)
                        expanded = false
                    },
                )
            }
        }
    }
}

/** The ring EpisodeItem shows while an episode downloads: an accent tail turning once a second. */
@Composable
fun CircularProgressRing(modifier: Modifier, progress: Float) {
    val transition = rememberInfiniteTransition(label = "rotation")
    // One turn, from 0 to 360 degrees, takes 1000 ms at constant speed. Restart jumps from 360
    // back to 0, which looks the same, so the spin runs without a visible seam.
    val rotation = transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(1000, easing = LinearEasing), RepeatMode.Restart),
        label = "rotation",
    )
    // The key is the State object returned by animateFloat, not its current value, so the draw
    // block is not rebuilt on each animation frame.
    val drawBlock = remember(rotation) { ProgressLambda(rotation, 4f, 0) }
    Canvas(modifier = modifier, onDraw = drawBlock)
}

/** The storage-full dialog's body: title, description, dismiss and go-to-settings. */
@Composable
fun StorageFullDialogContent(
    shape: Shape,
    onDismiss: () -> Unit,
    localization: EpisodeDownloadLocalization,
    onGoToSettings: () -> Unit,
) {
    // The background is applied with the shape before the padding, so the 24 dp padding sits
    // inside the coloured, shaped area.
    Column(
        modifier = Modifier.fillMaxWidth().background(AppColors.surface, shape).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(text = localization.storageFullTitle, style = AppTypography.Title3, color = AppColors.textPrimary)
        Text(text = localization.storageFullDescription, style = AppTypography.bodyMedium, color = AppColors.textPrimary)
        // Arrangement.End puts both buttons at the right edge, with dismiss to the left of
        // go-to-settings.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onDismiss) {
                Text(text = localization.storageFullDismiss, color = AppColors.textPrimary)
            }
            TextButton(onClick = onGoToSettings, shape = RoundedCornerShape(8.dp)) {
                Text(text = localization.storageFullGoToSettings, color = AppColors.accent)
            }
        }
    }
}
