package home

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.window.embedding.l_2
import app.common.GridItemSlot
import app.feed.card.StaggeredGridItemContent
import app.grid.StaggeredGridKeyLambda
import app.likes.LikedSeriesEntry
import app.likes.LikesGridEntry
import app.likes.NativeAdEntry
import app.ui.compose.SearchScreenRenderer
import app.media2.ItemContentTypeFunction
import app.ads.NativeAdViewModel
import app.model3.Series
import app.profile.ScreenLambda
import app.series.ui.DelegatingCallback
import app.suggestions.SelectorFunction
import app.ui.compose.NativeAdItemContent
import app.ui.compose.ViewAllHeaderContent

/**
 * Lays out the home grid as the content lambda of a staggered grid, and the order of the calls is
 * the order on screen.
 */
class LazyGridContent(
  private val state: HomeState,
  private val spacing: Float,
  private val listedList: List<Series>,
  private val searchedList: List<Series>,
  private val watchedList: List<Series>,
  private val actions: HomeCallbacks,
  private val nativeAdViewModel: NativeAdViewModel,
  private val scrollState: State<Any?>,
  private val sortState: MutableState<Boolean>,
  private val filterState: MutableState<Boolean>,
) : (LazyStaggeredGridScope) -> Unit {

  override fun invoke(scope: LazyStaggeredGridScope) {
    scope.f(
      GridItemSlot(13),
      ComposableLambdaImpl(-101547590, ScreenLambda(state, actions, scrollState, sortState, filterState, 1), true),
    )
    scope.f(GridItemSlot(14), SectionBreaks.afterHeader)
    // The warning card appears only while the login warning is flagged, but the break after it is
    // always emitted.
    if (state.showLoginWarning) {
      scope.f(GridItemSlot(24), ComposableLambdaImpl(-1593791083, GridItemContent(state, actions, 5), true))
    }
    scope.f(GridItemSlot(14), SectionBreaks.afterWarning)
    scope.f(GridItemSlot(25), ComposableLambdaImpl(-1952413453, GridItemContent(state, actions, 6), true))
    scope.f(GridItemSlot(14), SectionBreaks.afterExclusive)
    scope.f(GridItemSlot(26), ComposableLambdaImpl(1046187637, GridItemContent(state, actions, 0), true))
    scope.f(GridItemSlot(14), SectionBreaks.afterSeason)
    scope.f(GridItemSlot(15), ComposableLambdaImpl(-250178569, GridItemContent(state, actions, 1), true))
    scope.f(GridItemSlot(14), SectionBreaks.afterDubbed)
    scope.f(GridItemSlot(17), ComposableLambdaImpl(-1546544775, ActionsItemContent(actions, 2), true))
    // The native ad row appears only when isPremium is exactly false, so a null value also hides
    // it.
    if (state.isPremium == false) {
      scope.f(GridItemSlot(18), ComposableLambdaImpl(-182967156, NativeAdItemContent(nativeAdViewModel, 1), true))
    }
    scope.f(GridItemSlot(14), SectionBreaks.afterNativeAd)
    scope.f(GridItemSlot(19), ComposableLambdaImpl(959447790, GridItemContent(state, actions, 2), true))
    scope.f(GridItemSlot(14), SectionBreaks.afterTrending)
    scope.f(GridItemSlot(20), ComposableLambdaImpl(-336918416, GridItemContent(state, actions, 3), true))
    scope.f(GridItemSlot(14), SectionBreaks.afterNewReleases)
    scope.f(GridItemSlot(21), ComposableLambdaImpl(-1633284622, ActionsItemContent(actions, 3), true))
    scope.f(GridItemSlot(14), SectionBreaks.beforeContinueWatching)
    scope.f(GridItemSlot(22), ComposableLambdaImpl(1365316468, GridItemContent(state, actions, 4), true))
    scope.f(GridItemSlot(14), SectionBreaks.afterContinueWatching)

    val localization = state.localization
    val currentLanguage = state.currentLanguage
    val likesList = state.likesList
    val listed = listedList
    val searched = searchedList
    val watched = watchedList
    val onViewAllClicked = actions.onViewAllClicked
    val onObtaBexClicked = actions.onObtaBexClick
    val onSeriesClicked = actions.onSeriesClick

    scope.f(
      GridItemSlot(8),
      ComposableLambdaImpl(1086785015, ViewAllHeaderContent(5, localization, onViewAllClicked), true),
    )

    // The listed, searched and watched rows go in before the likes at index 1, 5 and 9.
    val itemList = buildList {
      // A row is inserted only if the likes reach that index. For example, 3 likes give [like0,
      // Listed, like1, like2], and fewer than 2 likes give no inserted rows. Every inserted entry
      // receives the whole likesList.
      likesList.forEachIndexed { index, entry ->
        when (index) {
          1 -> add(ListedEntry(likesList))
          5 -> add(SearchedEntry(likesList))
          9 -> add(WatchedEntry(likesList))
        }
        add(GridItem(entry))
      }
    }

    // The count includes the inserted rows, so it must be taken from itemList and not from
    // likesList.
    val numberedItems = itemList.size
    scope.items(
      numberedItems,
      null,
      StaggeredGridKeyLambda(itemList, 1),
      null,
      ComposableLambdaImpl(
        -1466459515,
        StaggeredGridItemContent(
          itemList, spacing, itemList, state.cdnUrl,
          onSeriesClicked, localization,
          onObtaBexClicked, listed, searched, watched
        ),
        true,
      ),
    )
    scope.f(GridItemSlot(23), ComposableLambdaImpl(68950262, ActionsItemContent(actions, 4), true))
    scope.f(GridItemSlot(14), SectionBreaks.beforeLikes)

    val likedItems = state.likedItems
    // A null cdnUrl becomes "" only for the liked section. The grid above receives state.cdnUrl
    // unchanged.
    val cdnUrl = state.cdnUrl ?: ""
    val isPremium = state.isPremium
    val onLikesViewAllClicked = actions.onLikesViewAllClicked
    val navigateToPlayer = actions.navigateToPlayer

    scope.f(
      l_2(25),
      ComposableLambdaImpl(-1496507341, ViewAllHeaderContent(17, localization, onLikesViewAllClicked), true),
    )

    // A native ad entry follows the third liked item.
    val typedList = likedItems.flatMapIndexed { index, item ->
      if (index == 2)
        listOf<LikesGridEntry>(LikedSeriesEntry(item), NativeAdEntry)
      else
        listOf(LikedSeriesEntry(item))
    }

    val resetCommand = SelectorFunction(16)
    val carouselCount = typedList.size
    scope.items(
      carouselCount,
      null,
      ItemContentTypeFunction(1, typedList),
      DelegatingCallback(7, resetCommand, typedList),
      ComposableLambdaImpl(
        -334987442,
        SearchScreenRenderer(typedList, isPremium, nativeAdViewModel, navigateToPlayer, cdnUrl, localization, currentLanguage),
        true,
      ),
    )
  }
}
