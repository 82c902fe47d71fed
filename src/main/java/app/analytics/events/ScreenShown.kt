/*
 * Event naming a screen and its ScreenClass, with an optional action, page name and free-form
 * extras map.
 */
package app.analytics.events

data class ScreenShown(
    val screenName: String,
    val screenClass: ScreenClass,
    val action: String? = null,
    val extras: Map<String, Any?>? = null,
    val pageName: String? = null,
) : Event
