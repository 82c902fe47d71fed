/*
 * Action that opens the social link MainEffectHandler picks from missionName.
 */
package app.ui.compose

data class OpenSocialMediaIntent(val missionName: String) : PageChangeAction
