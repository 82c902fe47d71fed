package app.login

import kotlinx.serialization.KSerializer
import routing.RouteSerializer

/**
 * The route of the sign-in screen; its serializer is written by hand (see help.HelpRoute).
 */
object LogInRoute {
    fun serializer(): KSerializer<LogInRoute> = RouteSerializer("dev.shorten.ui.presentation.signin.LogIn", LogInRoute)
}
