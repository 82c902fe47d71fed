package newreleases

/** What the new-releases row sends to [NewReleasesViewModel.process]. */
sealed interface NewReleasesEvent {
    /** Loads the new releases; sent on each refresh. */
    object FetchNewReleases : NewReleasesEvent
}
