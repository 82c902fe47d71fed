package app.account

import kotlinx.serialization.KSerializer
import routing.RouteSerializer

/**
 * The route of the account screen; its serializer is written by hand (see help.HelpRoute).
 */
object AccountRoute {
    fun serializer(): KSerializer<AccountRoute> = RouteSerializer("dev.shorten.ui.presentation.account.Account", AccountRoute)
}
