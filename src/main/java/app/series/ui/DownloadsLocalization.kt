package app.series.ui

/**
 * Localization strings for the Downloads screen
 * This data class provides all text strings used in the downloads UI
 */
data class DownloadsLocalization(
    // Main UI strings
    val title: String,
    val editButton: String,
    val cancelButton: String,
    val selectAllButton: String,
    val deleteButton: String,

    // Empty state strings
    val emptyTitle: String,
    val emptyDescription: String,
    val discoverContentButton: String,

    // Series card strings
    val episodeCount: String,
    val episodesDownloaded: String,
    val totalSize: String,

    // Dialog strings - Single download delete
    val deleteDialogTitle: String,
    val deleteDialogDescription: String,

    // Dialog strings - Single episode delete
    val deleteDialogSingleEpisodeTitle: String,
    val deleteDialogSingleEpisodeDescription: String,

    // Dialog strings - Delete all downloads
    val deleteAllDialogTitle: String,
    val deleteAllDialogDescription: String,

    // Button labels
    val confirmDelete: String,
    val cancel: String,
    val deleteAllButton: String,

    // Episode labels
    val seasonPrefix: String,
    val episodePrefix: String,
    val episodeWithSize: String, // Template: "{count} Episode • {size}"
    val deleteSelectedMultipleDescription: String, // Template for selected series
) {
    /**
     * Create a DownloadsLocalization instance from a map of localized strings
     * Falls back to default text if keys are missing
     */
    constructor(staticKeys: Map<String, String>) : this(
        // Main UI
        title = staticKeys["SHORTEN_DOWNLOADS_TITLE"] ?: "Downloads",
        editButton = staticKeys["SHORTEN_DOWNLOADS_EDIT_BUTTON"] ?: "Seç",
        cancelButton = staticKeys["SHORTEN_DOWNLOADS_CANCEL_BUTTON"] ?: "Cancel",
        selectAllButton = staticKeys["SHORTEN_DOWNLOADS_SELECT_ALL_BUTTON"] ?: "Select All",
        deleteButton = staticKeys["SHORTEN_DOWNLOADS_DELETE_BUTTON"] ?: "Delete",

        // Empty state
        emptyTitle = staticKeys["SHORTEN_DOWNLOADS_EMPTY_TITLE"] ?: "No content downloaded yet",
        emptyDescription = staticKeys["SHORTEN_DOWNLOADS_EMPTY_DESCRIPTION"]
            ?: "Download episodes to watch offline.\nYour downloaded content will appear here.",
        discoverContentButton = staticKeys["SHORTEN_DOWNLOADS_DISCOVER_CONTENT_BUTTON"] ?: "Discover Content",

        // Series card
        episodeCount = staticKeys["SHORTEN_DOWNLOADS_EPISODE_COUNT"] ?: "%d episodes",
        episodesDownloaded = staticKeys["SHORTEN_DOWNLOADS_EPISODES_DOWNLOADED"] ?: "Episodes Downloaded",
        totalSize = staticKeys["SHORTEN_DOWNLOADS_TOTAL_SIZE"] ?: "Total Size",

        // Dialogs - Single download
        deleteDialogTitle = staticKeys["SHORTEN_DOWNLOADS_DELETE_DIALOG_TITLE"] ?: "Delete Download",
        deleteDialogDescription = staticKeys["SHORTEN_DOWNLOADS_DELETE_DIALOG_DESCRIPTION"]
            ?: "Are you sure you want to delete this download?",

        // Dialogs - Single episode
        deleteDialogSingleEpisodeTitle = staticKeys["SHORTEN_DOWNLOADS_DELETE_DIALOG_SINGLE_EPISODE_TITLE"]
            ?: "Delete Downloaded Episode",
        deleteDialogSingleEpisodeDescription = staticKeys["SHORTEN_DOWNLOADS_DELETE_DIALOG_SINGLE_EPISODE_DESCRIPTION"]
            ?: "The selected episode (Episode {episode}) will no longer be available offline. You'll need to re-download it to watch offline. Are you sure you want to delete?",

        // Dialogs - Delete all
        deleteAllDialogTitle = staticKeys["SHORTEN_DOWNLOADS_DELETE_ALL_DIALOG_TITLE"] ?: "Delete All Downloads",
        deleteAllDialogDescription = staticKeys["SHORTEN_DOWNLOADS_DELETE_ALL_DIALOG_DESCRIPTION"]
            ?: "All downloaded episodes of {series} will be removed from your device. You'll need to re-download them to watch offline.",

        // Button labels
        confirmDelete = staticKeys["SHORTEN_DOWNLOADS_CONFIRM_DELETE"] ?: "Delete",
        cancel = staticKeys["SHORTEN_DOWNLOADS_CANCEL"] ?: "Cancel",
        deleteAllButton = staticKeys["SHORTEN_DOWNLOADS_DELETE_ALL_BUTTON"] ?: "Delete All",

        // Episode labels
        seasonPrefix = staticKeys["SHORTEN_DOWNLOADS_SEASON_PREFIX"] ?: "Season",
        episodePrefix = staticKeys["SHORTEN_DOWNLOADS_EPISODE_PREFIX"] ?: "Episode",
        episodeWithSize = staticKeys["SHORTEN_DOWNLOADS_EPISODE_WITH_SIZE"] ?: "{count} Episode • {size}",
        deleteSelectedMultipleDescription = staticKeys["SHORTEN_DOWNLOADS_DELETE_SELECTED_MULTIPLE_DESCRIPTION"]
            ?: "All downloaded episodes of the selected series will be removed from your device. You'll need to re-download them to watch offline."
    )
}
