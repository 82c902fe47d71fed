package home

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.season.ui.SeasonComposables
import app.dubbed.DubbedScreens
import app.exclusive.ExclusiveRoute
import trending.TrendingScreen
import newreleases.NewReleasesScreen
import continuewatching.ContinueWatchingEntry

/**
 * caseIndex picks the section: 0 season, 1 dubbed, 2 trending, 3 new releases, 4 continue
 * watching, 5 login warning card, 6 exclusive, and any other value the search bar.
 */
class GridItemContent(
  private val state: HomeState,
  private val actions: HomeCallbacks,
  private val caseIndex: Int,
) : (Any?, Composer, Int) -> Unit {

  override fun invoke(scope: Any?, composer: Composer, changed: Int) {
    when (caseIndex) {
      0 -> if (composer.z(changed and 1, (changed and 0x11) != 16)) {
        SeasonComposables.SeasonRoute(state.isRefreshing, actions.onDubbedClick, actions.onExclusiveClick, composer, 0)
      } else {
        composer.k()
      }
      1 -> if (composer.z(changed and 1, (changed and 0x11) != 16)) {
        DubbedScreens.DubbedScreen(state.isRefreshing, actions.onSeasonClick, actions.onNewReleasesClick, composer, 0)
      } else {
        composer.k()
      }
      2 -> if (composer.z(changed and 1, (changed and 0x11) != 16)) {
        TrendingScreen(state.isRefreshing, actions.onReservedClick, actions.onContinueWatchingClick, composer, 0)
      } else {
        composer.k()
      }
      3 -> if (composer.z(changed and 1, (changed and 0x11) != 16)) {
        NewReleasesScreen(state.isRefreshing, actions.onNewReleasesItemClick, actions.onCategoryClick, composer, 0)
      } else {
        composer.k()
      }
      4 -> if (composer.z(changed and 1, (changed and 0x11) != 16)) {
        ContinueWatchingEntry(state.isRefreshing, actions.onShareClick, actions.onLoginClick, composer, 0)
      } else {
        composer.k()
      }
      5 -> if (composer.z(changed and 1, (changed and 0x11) != 16)) {
        // Only the warning card gets a modifier here, a 16dp horizontal inset.
        val modifier = Modifier.padding(horizontal = 16.dp)

        val onCardClick = actions.onCardClick
        InfoCard.TitleCard(modifier, "⚠️ Your Premium is ready but...", "Sign in to access the Premium features you purchased on the web.", actions.onPosterClick, onCardClick, composer, 6)
      } else {
        composer.k()
      }
      6 -> if (composer.z(changed and 1, (changed and 0x11) != 16)) {
        ExclusiveRoute(state.isRefreshing, actions.onEditorPicksClick, actions.onExclusiveSeriesClick, composer, 0)
      } else {
        composer.k()
      }
      else -> {
        val searchListHint = state.searchListHint
        HomeComposables.SearchBar(searchListHint, state.coinBalance, actions.onHintSelected, actions.onSearchHintSubmit, composer, 0)
      }
    }
  }
}
