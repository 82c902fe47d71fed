/*
 * Shows playback-quality choices in a full-screen modal bottom sheet. ResolutionSheet owns the
 * sheet state and a coroutine scope and builds a single dismiss action. ResolutionSheetContent
 * lays the resolutions out in a three-column grid whose items share that state and scope.
 * Dismissing hides the sheet first and reports SheetDismissed through process after the hide
 * coroutine completes.
 */
package app.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.player.DragHandle
import app.player.PlayerEvent
import app.player.ResolutionGridItem
import app.player.VideoState
import com.ss.ttvideoengine.Resolution
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.theme.AppColors

/**
 * A swipe or scrim tap calls onDismissRequest, and the title tap in the content receives the same
 * dismiss lambda, so both routes hide the sheet and report through process the same way.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ResolutionSheet(
    process: (Any?) -> Unit,
    state: VideoState,
    resolutions: List<Any?>
) {
    LaunchedEffect(Unit) { }
    DisposableEffect(Unit) { onDispose { } }

    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    // Keyed on scope, sheetState and process, so one lambda is kept across recompositions until
    // any of them changes. invokeOnCompletion also fires if the hide coroutine is cancelled, so
    // SheetDismissed is still sent in that case.
    val dismiss: () -> Unit = remember(scope, sheetState, process) {
        { scope.launch { sheetState.hide() }.invokeOnCompletion { process(PlayerEvent.SheetDismissed()) } }
    }

    ModalBottomSheet(
        onDismissRequest = dismiss,
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        containerColor = AppColors.sheetBackground,
        scrimColor = Color(0xB2000000),
        dragHandle = { DragHandle(Color(0x4DFFFFFF), AppColors.sheetBackground) }
    ) {
        ResolutionSheetContent(resolutions, state, scope, sheetState, process, dismiss)
    }
}

/**
 * The quality title and a grid of the engine's resolutions; a chosen one is sent as
 * ResolutionChanged once the sheet has hidden.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ResolutionSheetContent(
    resolutions: List<Any?>,
    state: VideoState,
    scope: CoroutineScope,
    sheetState: SheetState,
    process: (Any?) -> Unit,
    dismiss: () -> Unit
) {
    // Rebuilt only when one of the five inputs changes. Its callback casts each value it receives
    // to Resolution, so a list holding anything else throws when that callback runs.
    val gridItem = remember(resolutions, state, scope, sheetState, process) {
        ResolutionGridItem(resolutions, state, scope, sheetState, { resolution: Any -> process(PlayerEvent.ResolutionChanged(resolution as Resolution)) }, 1)
    }
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        // Tapping the title runs the same dismiss path as dragging the sheet away.
        Text(state.localization.txtQualityTitle, color = AppColors.textPrimary, fontSize = 18.sp,
            modifier = Modifier.padding(bottom = 16.dp).clickable(onClick = dismiss))
        LazyVerticalGrid(GridCells.Fixed(3), horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // One cell is created per index below resolutions.size, each calling the remembered
            // gridItem with the item scope. An empty list shows only the title.
            items(resolutions.size) { index -> gridItem(this, index) }
        }
    }
}
