/*
 * Immutable UI state for the main screen; MainDialogHost reads its sheet flags and localizations.
 */
package app.main

/**
 * Only the last three fields have defaults, so callers can leave out the new-season data.
 */
data class MainActivityState(
    val staticKeys: Map<String, String>,
    val checkInLocalization: LabelItem,
    val watchSeriesBottomSheetLocalization: LabelItem,
    val newSeasonBottomSheetLocalization: NewSeasonBottomSheetLocalization,
    val isPremium: Boolean,
    val showLoginSheet: Boolean,
    val showWatchSeriesSheet: Boolean,
    val lastAppOpenPaywallTime: Long?,
    val cdnUrl: String?,
    val showNewSeasonSheet: Boolean = false,
    val newSeasonInfo: Any? = null,
    val seriesId: String? = null
)
