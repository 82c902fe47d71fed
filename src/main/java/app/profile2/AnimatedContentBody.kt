package app.profile2

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.profile.ActionHandler
import app.ui.components.MenuItem
import dev.shorten.R

/**
 * Menu rows of the Profile list that take the state and one more value: kind 8 is Manage
 * Subscription (the value is the Context, opened through ActionHandler kind 27), kind 9 is
 * Feedback (the value is the view model's process), shown once the support desk is ready.
 */
class AnimatedContentBody(
    val kind: Int,
    val profileState: ProfileState,
    val value: Any?,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        if (kind == 8) {
            val context = value as Context
            MenuItem(
                icon = R.drawable.ic_policy_icon,
                title = profileState.localization.txtManageSubscription,
                testTag = "profileManageSubscriptionButton",
                onClick = remember(profileState, context) { ActionHandler(27, profileState, context) },
            )
        } else if (profileState.isDesk360Ready) {
            @Suppress("UNCHECKED_CAST")
            val process = value as (ProfileEvent) -> Unit
            MenuItem(
                icon = R.drawable.ic_profile_feedback,
                title = profileState.localization.txtFeedBack,
                testTag = "profileFeedbackButton",
                onClick = { process(ProfileEvent.Feedback) },
            )
        }
    }
}
