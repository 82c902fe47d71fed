package app.history.ui

/**
 * The history tab's texts from the static keys, with fixed English text for a missing key;
 * episodeProgress may carry {episode} and {total_episode} placeholders.
 */
data class FavoriteItem(
    val emptyHistory: String,
    val episodeProgress: String,
) {
    constructor(staticKeys: Map<String, String>) : this(
        emptyHistory = staticKeys["SHORTEN_HISTORY_EXPLANATION"] ?: "Your history is empty",
        episodeProgress = staticKeys["SHORTEN_MY_LIST_EPISODE_HISTORY"] ?: "Episode {episode}/{total_episode}",
    )
}
