package app.settings

import kotlinx.serialization.KSerializer
import routing.RouteSerializer

/**
 * The route of the settings screen; its serializer is written by hand (see help.HelpRoute).
 */
object SettingsRoute {
    fun serializer(): KSerializer<SettingsRoute> = RouteSerializer("dev.shorten.ui.presentation.settings.Settings", SettingsRoute)
}
