/*
 * Shows a modal bottom sheet for choosing episodes and combines the sheet state, a coroutine scope
 * and the close callback into a single dismiss action. The sheet's own dismiss request uses that
 * action, and the same action is passed into the sheet content. Episode picks go straight to
 * onEpisodesSelected.
 */
package app.series.detail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.paywall.sheet.SwitchAction
import app.model2.Profile
import app.model3.SeriesEpisode
import app.foryou.PageActionCallback

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EpisodeSelectionSheet(
    profile: Profile?,
    title: String,
    txtAllEpisodes: String,
    txtBalance: String,
    episodes: List<SeriesEpisode>?,
    onClose: PageActionCallback,
    onEpisodesSelected: (Int) -> Unit
) {
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()

    // Remembered only on onClose, because sheetState and scope are already remembered and stay the
    // same across recompositions.
    val onDismiss = remember(onClose) {
        SwitchAction(scope, sheetState, onClose, 3)
    }

    // The scrim is black with alpha 0xB2, about 70% opaque, and the empty dragHandle lambda draws
    // no handle. A null episode list reaches the content as an empty list.
    ModalBottomSheet(
        modifier = Modifier
            .fillMaxWidth(),
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        scrimColor = Color(0xB2000000),
        dragHandle = {},
        content = {
            ContentLambda(
                episodes.orEmpty(),
                onEpisodesSelected,
                txtAllEpisodes,
                title,
                onDismiss,
                txtBalance,
                profile
            )(this)
        }
    )
}
