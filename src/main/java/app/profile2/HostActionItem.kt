/*
 * Draws the Downloads row of the Profile list as a MenuItem titled from the state's localization;
 * a tap calls the supplied onClick.
 */
package app.profile2

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.components.MenuItem
import dev.shorten.R
import kotlinx.coroutines.CoroutineScope

/**
 * The Downloads row of the Profile list (kind 6): opens the downloads screen.
 */
class HostActionItem(
    val kind: Int,
    val profileState: ProfileState,
    val onClick: () -> Unit,
    val host: CoroutineScope,
    val context: Context,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Each composition passes a fresh lambda that forwards to onClick, so a tap calls the
        // callback this instance was built with.
        MenuItem(
            icon = R.drawable.ic_download_icon,
            title = profileState.localization.txtDownloads,
            testTag = "profileDownloadsButton",
            onClick = { onClick() },
        )
    }
}
