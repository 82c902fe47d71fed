package home

import app.main.DailyCheckInLocalization
import app.model.DailyCheckInRemote
import app.main.NewSeasonBottomSheetLocalization
import app.model3.ComingSoonSeriesUiModel
import app.model3.SeasonInfo as NewSeasonBottomSheet
import app.model3.Series
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Represents the UI state for the Home screen.
 *
 * @property localization Holds localized strings for UI elements.
 * @property isRefreshing Indicates whether the UI is in a refresh state.
 * @property isPremium Indicates the user's premium status.
 * @property cdnUrl Base URL of the CDN.
 * @property currentLanguage The currently selected language code.
 * @property showDetailSheet Flag to control the visibility of the detail sheet.
 * @property newSeasonBottomSheet Data for the new season bottom sheet, or null if none.
 * @property sheetSeriesDetail Data for the currently selected series to show in the detail sheet.
 * @property shareLink Link to share.
 * @property shareImage Image to share.
 * @property showShareSheet Flag to control share bottom sheet visibility.
 * @property showLoginWarning Flag to indicate if the login warning should be shown.
 * @property loginWarningTitle Title of the login warning.
 * @property loginWarningDescription Description of the login warning.
 * @property continueWatchingWidget Holds the data for the "Continue Watching" widget, or null if not needed.
 * @property isContinueWatchedWidgetDismissed Tracks if the "Continue Watching" widget has been dismissed by the user.
 * @property likesList List of liked items.
 * @property listedList List of listed items.
 * @property searchedList List of searched items.
 * @property watchedList List of watched items.
 * @property editorPicksList List of editor picks.
 * @property searchListHint List of hint search items.
 * @property coinBalance The user's coin balance.
 * @property openNotificationSettings True asks the screen to open the system notification settings.
 */
data class HomeState(
    val localization: HomeLocalization,
    val newSeasonBottomSheetLocalization: NewSeasonBottomSheetLocalization,
    val dailyCheckInLocalization: DailyCheckInLocalization,
    val isRefreshing: Boolean = false,
    val isPremium: Boolean? = null,
    val cdnUrl: String? = null,
    val currentLanguage: String = "",
    val showDetailSheet: Boolean = false,
    val newSeasonBottomSheet: NewSeasonBottomSheet? = null,
    val sheetSeriesDetail: ComingSoonSeriesUiModel? = null,
    val shareLink: String = "",
    val shareImage: String = "",
    val showShareSheet: Boolean = false,
    val showLoginWarning: Boolean = false,
    val loginWarningTitle: String = "\u26a0\ufe0f Your Premium is ready but...",
    val loginWarningDescription: String = "Sign in to access the Premium features you purchased on the web.",
    val continueWatchingWidget: Series? = null,
    val isContinueWatchedWidgetDismissed: Boolean = false,
    val likesList: ImmutableList<Series> = persistentListOf(),
    val listedList: ImmutableList<Series> = persistentListOf(),
    val searchedList: ImmutableList<Series> = persistentListOf(),
    val watchedList: ImmutableList<Series> = persistentListOf(),
    val editorPicksList: ImmutableList<Series> = persistentListOf(),
    val searchListHint: ImmutableList<String> = persistentListOf(),
    val coinBalance: Int = 0,
    val openNotificationSettings: Boolean? = null,
    /** The home check-in card is another version's: nothing here shows it, so it stays hidden. */
    val showDailyCheckIn: Boolean = false,
    val dailyCheckInWidget: DailyCheckInRemote? = null,
    val updatedDailyCheckInWidget: DailyCheckInRemote? = null,
) {
    /** Base url the screen puts before image paths. */
    val imageBaseUrl: String? get() = cdnUrl
    val searchHintList: ImmutableList<String> get() = searchListHint
}
