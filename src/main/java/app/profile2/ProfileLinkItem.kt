/*
 * Draws one of two link menu entries, chosen by kind. kind 0 gives the user agreement entry, and
 * any other value gives the privacy policy entry. Each entry's click handler is a LinkClickAction
 * remembered against footerContent and profileState.
 */
package app.profile2

import androidx.compose.foundation.lazy.LazyItemScope
import dev.shorten.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.components.MenuItem

class ProfileLinkItem(
    val kind: Int,
    val profileState: ProfileState,
    val footerContent: (String, String, String) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The 0 or 1 passed to LinkClickAction matches the entry drawn, even when kind is some
        // value other than 1.
        if (kind == 0) {
            MenuItem(
                icon = R.drawable.ic_link,
                title = profileState.localization.txtUserAgreement,
                testTag = "profileTermsOfUseButton",
                onClick = remember(footerContent, profileState) { LinkClickAction(0, profileState, footerContent) },
            )
        } else {
            MenuItem(
                icon = R.drawable.ic_link,
                title = profileState.localization.txtPrivacyPolicy,
                testTag = "profilePrivacyPolicyButton",
                onClick = remember(footerContent, profileState) { LinkClickAction(1, profileState, footerContent) },
            )
        }
    }
}
