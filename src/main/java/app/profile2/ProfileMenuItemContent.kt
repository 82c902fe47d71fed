/*
 * Draws one profile menu row chosen by an integer kind, taking its title from the state's
 * localization and its action from the caller.
 */
package app.profile2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope
import dev.shorten.R
import app.ui.components.MenuItem

@Composable
fun LazyItemScope.ProfileMenuItemContent(kind: Int, state: ProfileState, onClick: () -> Unit) {
    // Kind 1 gives Help, kind 0 gives App Settings, and every other value gives Invite.
    when (kind) {
        1 -> {
            // Only the Help row has an 8 dp spacer above it.
            Spacer(modifier = Modifier.height(8.dp))

            MenuItem(
                icon = R.drawable.ic_red_cross_icon,
                title = state.localization.txtHelp,
                testTag = "profileHelpButton",
                onClick = { onClick() },
            )
        }

        0 -> {
            MenuItem(
                icon = R.drawable.ic_policy_icon,
                title = state.localization.txtAppSettings,
                testTag = "profileAppSettingsButton",
                onClick = { onClick() },
            )
        }

        else -> {
            // Because this is the else branch, an unexpected kind still renders the Invite row.
            MenuItem(
                icon = R.drawable.ic_back_arrow_icon,
                title = state.localization.txtInvite,
                testTag = "profileInviteButton",
                onClick = { onClick() },
            )
        }
    }
}
