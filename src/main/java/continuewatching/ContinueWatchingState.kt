package continuewatching

/**
 * Holds everything the row renders. cdnUrl stays null until the CDN flow emits.
 */
data class ContinueWatchingState(
    val localization: ContinueWatchingLocalization,
    val continueWatchingList: List<ContinueWatchingItem>,
    val cdnUrl: String?,
    val currentLanguageCode: String,
)
