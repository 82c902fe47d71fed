/*
 * Holds a required dialog name and an optional action that defaults to null.
 */
package app.analytics.events

data class DialogShown(
    val dialog: String,
    val action: String? = null,
) : Event
