package app.analytics.events

/** A login option was tapped; options names it. */
data class LoginButtonClickedEvent(
    val firstTime: Boolean,
    val options: String,
    val template: String,
) : Event
