package language

import kotlinx.serialization.KSerializer
import routing.RouteSerializer

/**
 * The route of the language screen; its serializer is written by hand (see help.HelpRoute).
 */
object LanguageRoute {
    fun serializer(): KSerializer<LanguageRoute> = RouteSerializer("dev.shorten.ui.presentation.language.Language", LanguageRoute)
}
