/*
 * Holds a language for an event; pageName and serieSlug both default to homepage.
 */
package app.analytics.events

data class ChooseDubbingID(
    val pageName: String = "homepage",
    val language: String,
    val serieSlug: String = "homepage",
) : Event
