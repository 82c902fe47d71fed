/*
 * Gathers the home screen's navigation and event hooks and builds from them the click handlers its
 * sections take. Each handler is a HomeAction, HomeSecondaryAction or HomeSectionContent holding
 * this object and a kind number, and that class's branch for the number decides what a tap does.
 * They are built during construction from this; HomeAction and HomeSectionContent only store it
 * and read the callbacks when invoked. Several handler names point to the same object, and
 * openPlayer is the premium gate the Series kinds share.
 */
package home

import android.content.Context
import app.model3.Series
import app.navigation.NavDispatcher

class HomeCallbacks(
    val context: Context,
    val process: (HomeEvent) -> Unit,
    val navigateToPlayer: NavDispatcher,
    val navigateToSearch: Function3<String, String, String, Any?>,
    val navigateToObtaBex: (Int) -> Unit,
    val navigateToHistory: (Any?) -> Unit,
    val navigateToLogin: () -> Unit,
    val searchBarHint: () -> String,
    val setSearchBarHint: (String) -> Unit,
) {
    /**
     * Each number must match a branch in HomeAction: 0 sets the search hint, 2 opens search with
     * the typed text.
     */
    val onHintSelected = HomeAction(this, 0)
    val onSearchHintSubmit = HomeAction(this, 2)
    val onBannerClick = HomeAction(this, 7)
    val onBannerSectionAction = HomeSecondaryAction(this, 5)
    val onExclusiveClick = HomeAction(this, 8)
    val onExclusiveSectionAction = HomeSecondaryAction(this, 6)
    val onSeasonClick = HomeAction(this, 9)
    val onSeasonSectionAction = HomeSecondaryAction(this, 7)
    /**
     * onDubClick (kind 10) and onDubbedClick (kind 6) both open the player with the location
     * "dub".
     */
    val onDubClick = HomeAction(this, 10)
    val onDubSectionAction = HomeSecondaryAction(this, 8)
    val onDubbedClick = HomeAction(this, 6)
    val onDubbedSectionAction = HomeSecondaryAction(this, 9)
    val onNewReleasesClick = HomeAction(this, 11)
    /**
     * Kinds 0 and 1 take a hash, title and date, log an analytics event, then send RemindClicked
     * or ReservedClicked.
     */
    val onSeriesReminderClick = HomeSectionContent(this, 0)
    val onSeriesReservedClick = HomeSectionContent(this, 1)
    val onMoreClick = HomeAction(this, 12)
    val onComingSoonSectionAction = HomeSecondaryAction(this, 10)
    /**
     * Kind 13 has no branch of its own and is served by HomeAction's else branch.
     */
    val onContinueWatchingClick = HomeAction(this, 13)
    val onContinueWatchingSectionAction = HomeSecondaryAction(this, 11)
    val onObtaBexClick = HomeAction(this, 1)
    val onRecommendClick = HomeAction(this, 3)
    val onCategoryClick = HomeAction(this, 4)
    val onCategorySectionAction = HomeSecondaryAction(this, 0)
    val onEditorPicksClick = HomeAction(this, 5)
    val onEditorPicksSectionAction = HomeSecondaryAction(this, 1)
    val onHistoryClick = HomeSecondaryAction(this, 2)
    val onLoginClick = HomeSecondaryAction(this, 3)
    val onShareClick = HomeSecondaryAction(this, 4)

    /** Pull to refresh reloads the feed. */
    val onRefresh: () -> Unit = { process(LoadHome) }
    /**
     * Same object as onHintSelected, so both set the search bar hint.
     */
    val onHintChanged = onHintSelected
    /** The search bar opens the search with the hint it shows. */
    val onSearchBarClick: () -> Unit = { navigateToSearch.invoke(searchBarHint(), "", "") }
    val onExclusiveSeriesClick = onExclusiveClick
    val onNewReleasesItemClick = onNewReleasesClick
    val onSeriesClick = onRecommendClick
    /** "View all" over the You-might-like grid opens the search's list of that type. */
    val onViewAllClicked: () -> Unit = { navigateToSearch.invoke(searchBarHint(), "you_might_like", "") }
    /** The login-warning card opens the sign-in; its close button hides the card. */
    val onCardClick: () -> Unit = { navigateToLogin() }
    val onPosterClick: () -> Unit = { process(BannerClosed) }
    val onDismissContinueWatching: () -> Unit = { process(ContinueWatchingDismissed) }

    /**
     * Goes through kind 13, which logs the episode event and calls openPlayer with
     * "continue_watching".
     */
    fun onContinueWatchingPlay(series: Series) = onContinueWatchingClick(series)

    /**
     * On a premium flag that is false or null, only Banner is sent and nothing navigates;
     * otherwise navigateToPlayer gets two nulls, "homepage" and the given location, and the return
     * skips the Banner.
     */
    fun openPlayer(series: Series, location: String) {
        if (context.isPremiumUser == true) {
            navigateToPlayer(series, null, null, "homepage", location)
            return
        }
        process(Banner)
    }
}
