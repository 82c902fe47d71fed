package app.model2

/**
 * The "you might like" lists of the home feed: what the user liked, and the series most listed,
 * searched and watched among them.
 */
data class ActivitySummary(
    val likes: List<Series>,
    val listed: List<Series>,
    val searched: List<Series>,
    val watched: List<Series>,
)
