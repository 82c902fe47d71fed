package app.help

import kotlinx.serialization.Serializable

/**
 * The Help / FAQ route of the Profile tab.
 */
@Serializable
data object HelpDestination
