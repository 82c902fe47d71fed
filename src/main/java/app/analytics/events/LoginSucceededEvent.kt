package app.analytics.events

/** A login went through with the given method (email, google, ...). */
data class LoginSucceededEvent(
    val method: String,
) : Event
