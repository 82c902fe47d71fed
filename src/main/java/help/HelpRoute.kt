package help

import kotlinx.serialization.KSerializer
import routing.RouteSerializer

/**
 * The route of the help screen. The serializer is written by hand: the build runs no serialization
 * compiler plugin, and navigation finds an object's serializer through its serializer() method.
 */
object HelpRoute {
    fun serializer(): KSerializer<HelpRoute> = RouteSerializer("dev.shorten.ui.presentation.help.Help", HelpRoute)
}
