package app.sheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import app.main.LabelItem
import app.main.PageChangeAction
import app.theme.AppColors

/**
 * The watch-series sheet of the main screen: the media sheet (variant 0) with the series' [imageUrl]
 * and [title], the texts of [localization]; [onClick] is "watch now", [onDismissRequest] "later".
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WatchSeriesSheet(
    localization: LabelItem,
    process: (PageChangeAction) -> Unit,
    imageUrl: String,
    title: String,
    onClick: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    ModalBottomSheet(onDismissRequest, sheetState = sheetState, containerColor = AppColors.background, dragHandle = null) {
        MediaSheetContent(title, imageUrl, scope, sheetState, process as (Any?) -> Unit, localization, onClick, onDismissRequest).Content()
    }
}
