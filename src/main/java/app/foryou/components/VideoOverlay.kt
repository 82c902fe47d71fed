/*
 * Draws the series text and controls in a row pinned to the bottom-left of the enclosing Box, with
 * all content in white. The only local state is whether the description is expanded. The four
 * click callbacks go straight to the play button and the action row, so the caller decides what
 * each one does.
 */
package app.foryou.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.foryou.ForYouLocalization
import app.model3.SeriesForYou
import app.series.detail.ActionRow
import app.series.detail.ExpandableDescription

/**
 * A For You page's overlay at the bottom of the video: the series title, its description (see
 * more / see less), the play-now button and the action column (My List, Episodes, Share).
 */
@Composable
fun BoxScope.VideoOverlay(
    series: SeriesForYou,
    localization: ForYouLocalization,
    onLikeClick: () -> Unit,
    onShareClick: () -> Unit,
    onEpisodeListClick: () -> Unit,
    onPlayClick: () -> Unit,
) {
    // Keyed on the slug, so moving to another series recreates the flag and that series'
    // description starts collapsed again.
    var expanded by remember(series.slug) { mutableStateOf(false) }
    // White text over the video, the labels of the description and the action column included.
    CompositionLocalProvider(LocalContentColor provides Color.White) {
    Row(
        modifier = Modifier.align(Alignment.BottomStart).fillMaxWidth().padding(16.dp),
        verticalAlignment = Alignment.Bottom,
    ) {
        // The weight gives this column whatever width the action row leaves, so a long title or
        // description wraps instead of pushing the actions off screen.
        Column(modifier = Modifier.weight(1f)) {
            Text(series.title, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(8.dp))
            // The description gets both label texts and the current flag; the trailing lambda
            // flips the flag, so each tap toggles between the two states.
            ExpandableDescription(series.description, localization.txtSeeLess, localization.txtSeeMore, expanded) {
                expanded = !expanded
            }
            Spacer(Modifier.height(12.dp))
            // The test tag lets UI tests find the play button.
            Button(onClick = onPlayClick, modifier = Modifier.testTag("playNowButton")) {
                Text(localization.txtPlayNow)
            }
        }
        ActionRow(series, localization, onLikeClick, onEpisodeListClick, onShareClick)
    }
    }
}
