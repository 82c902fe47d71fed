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
import app.ads.AdInfo2
import app.compose.lambda.LaunchAction
import app.player.EventSenderCoroutine
import app.player.VideoState
import app.theme.AppColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ResolutionSheet(
    process: (Any?) -> Unit,
    state: VideoState,
    resolutions: List<Any?>
) {
    // Keyed on Unit, so these effects start once when the sheet enters composition and are not
    // restarted by recomposition.
    val startEffect = remember { EventSenderCoroutine(2, 2, null) }
    LaunchedEffect(Unit, startEffect)
    val disposeEffect = remember { AdInfo2(27) }
    DisposableEffect(Unit, disposeEffect)

    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    // This is rebuilt when scope, sheetState or process changes. The same action handles the
    // sheet's dismiss request and is passed to the content.
    val dismiss = remember(scope, sheetState, process) {
        LaunchAction(scope, sheetState, process, 7)
    }

    ModalBottomSheet(
        onDismissRequest = dismiss,
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        containerColor = AppColors.sheetBackground,
        scrimColor = Color(0xB2000000),
        dragHandle = { ResolutionSheetDragHandle() }
    ) {
        ResolutionSheetContent(resolutions, state, scope, sheetState, process, dismiss)
    }
}
