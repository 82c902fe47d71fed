/*
 * Holds every user-facing string for the episode download screen and builds them from a
 * key-to-text map with English fallbacks.
 */
package app.episodes.download

/**
 * The primary constructor takes ready-made strings. ActionButtons relies on downloadWithCount
 * keeping the literal {count} placeholder.
 */
data class EpisodeDownloadLocalization(
    val premiumDescription: String,
    val seasonPrefix: String,
    val currentQuality: String,
    val cancel: String,
    val selectAll: String,
    val downloadWithCount: String,
    val downloads: String,
    val storageFullTitle: String,
    val storageFullDescription: String,
    val storageFullDismiss: String,
    val storageFullGoToSettings: String,
    val noDownloadableEpisodes: String,
    val episodesDownloading: String,
    val downloadFailed: String
) {
    /**
     * Each field looks up a fixed key. The English default is used only when that key is absent,
     * so a key mapped to an empty string yields empty text. storageFullDismiss has its own key
     * even though its default matches cancel.
     */
    constructor(staticKeys: Map<String, String>) : this(
        premiumDescription = staticKeys["SHORTEN_EPISODE_DOWNLOAD_PREMIUM_DESCRIPTION"] ?: "Downloading is exclusive to premium membership. Paid episodes can be watched during the subscription period.",
        seasonPrefix = staticKeys["SHORTEN_EPISODE_DOWNLOAD_SEASON_PREFIX"] ?: "Season",
        currentQuality = staticKeys["SHORTEN_EPISODE_DOWNLOAD_CURRENT_QUALITY"] ?: "Current Quality:",
        cancel = staticKeys["SHORTEN_EPISODE_DOWNLOAD_CANCEL"] ?: "Cancel",
        selectAll = staticKeys["SHORTEN_EPISODE_DOWNLOAD_SELECT_ALL"] ?: "Select All",
        downloadWithCount = staticKeys["SHORTEN_EPISODE_DOWNLOAD_DOWNLOAD_WITH_COUNT"] ?: "Download ({count})",
        downloads = staticKeys["SHORTEN_EPISODE_DOWNLOAD_DOWNLOADS"] ?: "Downloads",
        storageFullTitle = staticKeys["SHORTEN_EPISODE_DOWNLOAD_STORAGE_FULL_TITLE"] ?: "Storage Full",
        storageFullDescription = staticKeys["SHORTEN_EPISODE_DOWNLOAD_STORAGE_FULL_DESCRIPTION"] ?: "There is not enough space on your device to download. You can clear space and try again.",
        storageFullDismiss = staticKeys["SHORTEN_EPISODE_DOWNLOAD_STORAGE_FULL_DISMISS"] ?: "Cancel",
        storageFullGoToSettings = staticKeys["SHORTEN_EPISODE_DOWNLOAD_STORAGE_FULL_GO_TO_SETTINGS"] ?: "Go to Settings",
        noDownloadableEpisodes = staticKeys["SHORTEN_EPISODE_DOWNLOAD_NO_DOWNLOADABLE"] ?: "No downloadable episodes found",
        episodesDownloading = staticKeys["SHORTEN_EPISODE_DOWNLOAD_EPISODES_DOWNLOADING"] ?: "{count} episode(s) downloading",
        downloadFailed = staticKeys["SHORTEN_EPISODE_DOWNLOAD_FAILED"] ?: "Failed to start downloads"
    )
}
