/*
 * Has the same fields and the same homepage default as BottomSheet.
 */
package app.analytics.events

data class WatchNowClicked(
    val serieSlug: String,
    val pageName: String = "homepage",
    val flow: String,
) : Event
