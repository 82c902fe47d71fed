package app.analytics4

/** The debug screen's sections; null until the first one is added. */
data class DebugState(val items: List<DebugItem>?)
