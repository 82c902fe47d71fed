/*
 * Draws the Downloads list's centered Material 3 app bar from the given state. The title text
 * comes from the state's localization. The back icon calls navUp directly, without going through
 * onAction. The actions slot is filled by a DownloadsContentSlot built from the same state and
 * onAction, so the edit toggle's events reach the caller's event sink.
 */
package app.series.ui

import app.R
import app.theme.AppColors
import app.theme.AppTypography

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * The Downloads list's bar: title, back, and the Edit / Cancel toggle (DownloadsContentSlot).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DownloadsTopBar(
    state: DownloadsState,
    navUp: () -> Unit,
    onAction: (DownloadsEvent) -> Unit
) {
    // The back icon is made clickable by a modifier rather than wrapped in an IconButton. Because
    // clickable comes after the 8 dp start padding, only the icon itself takes taps.
    CenterAlignedTopAppBar(
        title = { Text(text = state.localization.title, style = AppTypography.k, color = AppColors.textPrimary) },
        navigationIcon = {
            Icon(
                painter = painterResource(R.drawable.ic_nav_back),
                contentDescription = null,
                modifier = Modifier.padding(start = 8.dp).clickable(onClick = navUp)
            )
        },
        actions = { DownloadsContentSlot(state, onAction).CenterAlignedTopAppBarTitle(this) },
    )
}
