package app.analytics.events

data class DubbingShowed(
    private val serieSlug: String,
    private val episodeNumber: String,
    private val pageName: String = "player"
) : Event {
}
