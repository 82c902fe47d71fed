package app.analytics.events

/** The app was launched; sent once, on the first launch. */
enum class AppLaunchedEvent : Event { FIRST_LAUNCH }
