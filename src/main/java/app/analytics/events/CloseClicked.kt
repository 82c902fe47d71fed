/*
 * Holds a page name and an isReturn flag, and neither has a default value.
 */
package app.analytics.events

data class CloseClicked(
    val page: String,
    val isReturn: Boolean,
) : Event
