package trending

/** What the trending row sends to [TrendingViewModel.process]. */
sealed interface TrendingEvent {
    /** Loads the trending series; sent on each refresh. */
    object Fetch : TrendingEvent
}
