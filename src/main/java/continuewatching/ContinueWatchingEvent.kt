package continuewatching

/** What the continue-watching row sends to [ContinueWatchingViewModel.process]. */
sealed interface ContinueWatchingEvent {
    /** Reloads the series being watched; sent on each refresh. */
    object UpdateContinueWatching : ContinueWatchingEvent
}
