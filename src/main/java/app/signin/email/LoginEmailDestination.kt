package app.signin.email

import kotlinx.serialization.KSerializer
import routing.RouteSerializer

/**
 * The route of the e-mail sign-in screen; its serializer is written by hand (see help.HelpRoute).
 */
object LoginEmailRoute {
    fun serializer(): KSerializer<LoginEmailRoute> = RouteSerializer("dev.shorten.ui.presentation.signin.email.LoginEmail", LoginEmailRoute)
}
