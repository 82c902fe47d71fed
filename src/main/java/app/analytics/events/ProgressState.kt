package app.analytics.events

/** How far an episode has played: started, half way, finished. */
enum class ProgressState { STARTED, HALVED, FINISHED }
