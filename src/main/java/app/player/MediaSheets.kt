/*
 * Builds the player's dubbing and subtitle bottom sheets. Both report back only through process: a
 * dismissal sends PlayerEvent.SheetDismissed, and a choice sends an event carrying the picked
 * dubbing code or subtitle id. The dubbing sheet hands its rows, selected index, sheet state and
 * scope to VideoSheetContent and renders that content's Content. The subtitle sheet draws its rows
 * itself with SubtitleRow and highlights the one that matches the state's subtitle language.
 */
package app.player

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.Dubbing
import app.model3.SeriesEpisode
import app.theme.AppColors

/**
 * The dubbing sheet of the player: VideoSheetContent's rows for the episode's dubbings. A chosen
 * row closes the sheet with its language code.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DubbingSheet(process: (Any?) -> Unit, state: PlayerUiState, episode: SeriesEpisode?, options: List<Dubbing>?) {
    // With no episode nothing is drawn, and the sheet state and scope below are not remembered.
    if (episode == null) return
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    val dismiss = { process(PlayerEvent.SheetDismissed()) }
    // This is the index of the dubbing whose code matches the current one, or -1 when none matches
    // or options is null. For example, options en and es with current es give 1.
    val selected = options.orEmpty().indexOfFirst { it.code == state.dubbingLanguage?.dubbing?.code }
    // A picked index outside options yields a null code through getOrNull, not an exception. The
    // current playback position travels with the choice.
    val content = VideoSheetContent(state, { index: Int ->
        process(CloseDubbingBottomSheet(options?.getOrNull(index)?.code, state.currentDuration))
    }, selected, episode, dismiss, scope, sheetState)
    // The same dismiss lambda goes to the sheet and to the content, so both ways of closing send
    // the same event.
    ModalBottomSheet(onDismissRequest = dismiss, sheetState = sheetState, containerColor = AppColors.BottomSheetFill) {
        with(content) { Content() }
    }
}

/**
 * The subtitle sheet of the player: "off" and then the episode's subtitle languages; the current
 * one is highlighted. A chosen row sends its subtitle id (0 for off).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubtitleSheet(process: (Any?) -> Unit, state: PlayerUiState, episode: SeriesEpisode?) {
    ModalBottomSheet(onDismissRequest = { process(PlayerEvent.SheetDismissed()) }, containerColor = AppColors.BottomSheetFill) {
        Column(Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 16.dp)) {
            Text(state.localization.txtSubtitleLanguage, fontSize = 16.sp, color = AppColors.textPrimary)
            // A null subtitle language counts as 0, so the off row is highlighted while no
            // subtitle is set.
            SubtitleRow(state.localization.txtSubtitleOff, (state.subtitleLanguage ?: 0) == 0) {
                process(PlayerEvent.SubtitleSelected(0))
            }
            episode?.subtitles.orEmpty().forEach { subtitle ->
                SubtitleRow(subtitle.language, state.subtitleLanguage == subtitle.subId) {
                    process(PlayerEvent.SubtitleSelected(subtitle.subId))
                }
            }
        }
    }
}

@Composable
private fun SubtitleRow(text: String, selected: Boolean, onClick: () -> Unit) {
    // Only the selected row gets the grey fill. Every row is 44dp high with 16dp above it.
    Box(
        Modifier.padding(top = 16.dp).fillMaxWidth().height(44.dp)
            .background(if (selected) Color(0xFF3D3D3D) else Color.Transparent, RoundedCornerShape(4.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(text, fontSize = 14.sp, color = AppColors.textPrimary)
    }
}
