package app.invite

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The invite-friends route.
 */
@Serializable
@SerialName("dev.shorten.ui.presentation.invite.Invite")
data object InviteDestination
