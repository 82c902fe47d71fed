/*
 * Shows one home-screen section, picked by an integer case and wired to the shared HomeState and
 * HomeCallbacks. Most sections get the refresh flag, a section action and a click callback.
 * Trending and new releases instead get lambdas that open search tagged with the section.
 */
package home

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.season.ui.SeasonRoute
import app.dubbed.DubbedScreen
import app.exclusive.ExclusiveRoute
import trending.TrendingScreen
import newreleases.NewReleasesScreen
import continuewatching.ContinueWatchingEntry

class GridItemContent(
  private val state: HomeState,
  private val actions: HomeCallbacks,
  private val caseIndex: Int,
) {

  @Composable
  operator fun invoke() {
    // Cases 0 to 6 each map to a section. Any other value, negative ones included, shows the
    // search bar.
    when (caseIndex) {
      0 -> SeasonRoute(state.isRefreshing, actions.onSeasonSectionAction, actions.onSeasonClick)
      1 -> DubbedScreen(state.isRefreshing, actions.onDubbedSectionAction, actions.onDubbedClick)
      // Search opens with the current hint and the tag "trending". A clicked slug goes to the
      // player, tagged as coming from the homepage trending row.
      2 -> TrendingScreen(
        state.isRefreshing,
        { actions.navigateToSearch.invoke(actions.searchBarHint(), "trending", "") },
        { slug -> actions.navigateToPlayer(null, slug, null, "homepage", "trending") }
      )
      3 -> NewReleasesScreen(
        state.isRefreshing,
        { actions.navigateToSearch.invoke(actions.searchBarHint(), "new_releases", "") },
        { item, _, _ -> actions.onNewReleasesClick((item as newreleases.HomePageItem.Series).series) }
      )
      4 -> ContinueWatchingEntry(state.isRefreshing, actions.onContinueWatchingSectionAction, actions.onContinueWatchingClick)
      // Case 5 is the login warning card, inset 16 dp on each side, with the state's warning title
      // and description.
      5 -> {
        val modifier = Modifier.padding(horizontal = 16.dp)

        val onCardClick = actions.onCardClick
        TitleCard(modifier, state.loginWarningTitle, state.loginWarningDescription, actions.onPosterClick, onCardClick)
      }
      6 -> ExclusiveRoute(state.isRefreshing, actions.onExclusiveSectionAction, actions.onExclusiveClick)
      else -> {
        val searchListHint = state.searchListHint
        SearchBar(searchListHint, state.coinBalance, actions.onHintSelected, actions.onSearchBarClick)
      }
    }
  }
}
