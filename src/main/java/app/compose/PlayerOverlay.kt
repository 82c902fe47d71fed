package app.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.ExpandableDescription.draw
import app.model.Dubbing
import app.model3.SeriesDetail
import app.model3.SeriesEpisode
import app.player.Player2
import app.player.VideoLocalization
import app.player.VideoSpeed
import app.profile.ActionHandler
import com.ss.ttvideoengine.Resolution

/**
 * The controls over a playing episode, shown while [showControls] is set: the series' [title] and
 * its description (see more / see less), the action column (dubbing, My List, episodes, download)
 * and the controls bar (seek slider, time or teaser countdown, subtitle, speed, resolution,
 * fullscreen). The three blocks are the lambdas DescriptionVisibilityContent,
 * DetailVisibilityContent and ResolutionVisibilityContent of the compiled build, which draws it
 * again through VideoPlayerContent.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun PlayerOverlay(
    player: Player2,
    showControls: Boolean,
    dubbing: Dubbing?,
    detail: SeriesDetail,
    title: String,
    episode: SeriesEpisode,
    subtitleId: Int?,
    localization: VideoLocalization,
    progress: Float,
    speed: VideoSpeed,
    resolution: Resolution?,
    isTeaser: Boolean,
    fullscreen: Boolean,
    loading: Boolean,
    skipTeaser: () -> Unit,
    process: (Any?) -> Unit,
    onSeekFinished: (Float) -> Unit,
) {
    // Survives recompositions of the overlay, so the description stays open while controls redraw.
    val expandedState = remember { mutableStateOf(false) }
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxWidth().align(Alignment.BottomStart)) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), Arrangement.Start, Alignment.Bottom) {
                Column(Modifier.weight(1f)) {
                    AnimatedVisibility(showControls) {
                        Column {
                            Text(title, fontSize = 16.sp, fontWeight = FontWeight.W600)
                            // Only player is a key: a rebuilt handler gets the current state.
                            val onSeeMore = remember(player) { ActionHandler(25, player, expandedState) }
                            draw(!fullscreen, detail.description, localization.txtSeeLess, localization.txtSeeMore,
                                expandedState.value, onSeeMore)
                        }
                    }
                }
                AnimatedVisibility(showControls && !fullscreen) {
                    DetailActions.actionRow(detail, localization, episode.number, process as (Int) -> Unit, dubbing, loading)
                }
            }
            AnimatedVisibility(showControls) {
                ControlsBar(isTeaser, fullscreen, speed, subtitleId, resolution, episode, progress, localization,
                    skipTeaser, onSeekFinished, process as (DetailUiAction) -> Unit, fullscreen)
            }
        }
    }
}
