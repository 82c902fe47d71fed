package app.analytics.events

/** The class of a screen view, sent with it as screen_class. */
enum class ScreenClass { HOME_PAGE, FOR_YOU, CONTENT, HISTORY, LIST, ACCOUNT, BONUS, PURCHASE, LOGIN, COMING_SOON, AD }
