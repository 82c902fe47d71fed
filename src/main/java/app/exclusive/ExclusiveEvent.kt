package app.exclusive

/** What the exclusive row sends to [ExclusiveViewModel.process]. */
sealed interface ExclusiveEvent {
    /** Loads the exclusive series; sent on each refresh. */
    object Fetch : ExclusiveEvent
}
