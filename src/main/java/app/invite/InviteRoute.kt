package app.invite

import kotlinx.serialization.KSerializer
import routing.RouteSerializer

/**
 * The route of the invite screen; its serializer is written by hand (see help.HelpRoute).
 */
object InviteRoute {
    fun serializer(): KSerializer<InviteRoute> = RouteSerializer("dev.shorten.ui.presentation.invite.Invite", InviteRoute)
}
