package app.help

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The Help / FAQ route of the Profile tab.
 */
@Serializable
@SerialName("dev.shorten.ui.presentation.help.Help")
data object HelpDestination
