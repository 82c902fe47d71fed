/*
 * Action that opens the share sheet; missionName comes back through ChosenReceiver.
 */
package app.ui.compose

data class OpenShareIntent(val missionName: String) : PageChangeAction
