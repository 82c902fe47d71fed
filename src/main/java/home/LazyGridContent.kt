package home

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.carousel.SlideScreen
import app.feed.card.StaggeredGridItemContent
import app.ads.NativeAdViewModel
import app.model3.Series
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
    // The header is the hero carousel of slides; a slide click opens the series as a banner does.
    // Like the other rows it refetches on the refresh flag, and it scrolls by itself only while
    // the grid is at its top (scrollState is true once the first row is scrolled away).
    scope.fullLineItem(13) { SlideScreen(state.isRefreshing, scrollState.value != true, actions.onBannerClick) }
    scope.fullLineItem(14, SectionBreaks.afterHeader)
    // The warning card appears only while the login warning is flagged, but the break after it is
    // always emitted.
    if (state.showLoginWarning) {
      scope.fullLineItem(24) { GridItemContent(state, actions, 5)() }
    }
    scope.fullLineItem(14, SectionBreaks.afterWarning)
    scope.fullLineItem(25) { GridItemContent(state, actions, 6)() }
    scope.fullLineItem(14, SectionBreaks.afterExclusive)
    scope.fullLineItem(26) { GridItemContent(state, actions, 0)() }
    scope.fullLineItem(14, SectionBreaks.afterSeason)
    scope.fullLineItem(15) { GridItemContent(state, actions, 1)() }
    scope.fullLineItem(14, SectionBreaks.afterDubbed)
    scope.fullLineItem(17) { ActionsItemContent(actions, 2)() }
    // The native ad row appears only when isPremium is exactly false, so a null value also hides
    // it.
    if (state.isPremium == false) {
      scope.fullLineItem(18) { NativeAdItemContent(nativeAdViewModel, 1)(this) }
    }
    scope.fullLineItem(14, SectionBreaks.afterNativeAd)
    scope.fullLineItem(19) { GridItemContent(state, actions, 2)() }
    scope.fullLineItem(14, SectionBreaks.afterTrending)
    scope.fullLineItem(20) { GridItemContent(state, actions, 3)() }
    scope.fullLineItem(14, SectionBreaks.afterNewReleases)
    scope.fullLineItem(21) { ActionsItemContent(actions, 3)() }
    scope.fullLineItem(14, SectionBreaks.beforeContinueWatching)
    scope.fullLineItem(22) { GridItemContent(state, actions, 4)() }
    scope.fullLineItem(14, SectionBreaks.afterContinueWatching)

    val localization = state.localization
    val currentLanguage = state.currentLanguage
    val likesList = state.likesList
    val listed = listedList
    val searched = searchedList
    val watched = watchedList
    val onViewAllClicked = actions.onViewAllClicked
    val onObtaBexClicked = actions.onObtaBexClick
    val onSeriesClicked = actions.onSeriesClick

    scope.fullLineItem(8) { ViewAllHeaderContent(5, localization, onViewAllClicked)(this) }

    // The listed, searched and watched rows go in before the likes at index 1, 5 and 9.
    val itemList = buildList {
      // A row is inserted only if the likes reach that index. For example, 3 likes give [like0,
      // Listed, like1, like2], and fewer than 2 likes give no inserted rows. Every inserted entry
      // receives the whole likesList.
      likesList.forEachIndexed { index, entry ->
        when (index) {
          1 -> add(Listed(likesList))
          5 -> add(Searched(likesList))
          9 -> add(Watched(likesList))
        }
        add(Likes(entry))
      }
    }

    // The count includes the inserted rows, so it must be taken from itemList and not from
    // likesList.
    val numberedItems = itemList.size
    val gridItemContent =
        StaggeredGridItemContent(
          itemList, spacing, itemList, state.cdnUrl,
          onSeriesClicked, localization,
          onObtaBexClicked, listed, searched, watched
        )
    scope.items(
      numberedItems,
      null,
      { index -> itemList[index].javaClass },
      null,
    ) { index -> gridItemContent(this, index) }
    scope.fullLineItem(23) { ActionsItemContent(actions, 4)() }
    scope.fullLineItem(14, SectionBreaks.beforeLikes)

    val likedItems = state.editorPicksList
    // A null cdnUrl becomes "" only for the liked section. The grid above receives state.cdnUrl
    // unchanged.
    val cdnUrl = state.cdnUrl ?: ""
    val isPremium = state.isPremium
    val onLikesViewAllClicked = actions.onEditorPicksSectionAction
    val navigateToPlayer = actions.navigateToPlayer

    scope.fullLineItem(LIKES_HEADER) { ViewAllHeaderContent(17, localization, onLikesViewAllClicked)(this) }

    // A native ad entry follows the third liked item.
    val typedList = likedItems.flatMapIndexed { index, item ->
      if (index == 2)
        listOf<LikesGridEntry>(LikedSeriesEntry(item), NativeAdEntry)
      else
        listOf(LikedSeriesEntry(item))
    }

    // The native ad spans the grid's width; each liked series takes one cell.
    val carouselCount = typedList.size
    val likedItemsContent =
        LikedItemsContent(typedList, isPremium, nativeAdViewModel, navigateToPlayer, cdnUrl, localization, currentLanguage)
    scope.items(
      carouselCount,
      null,
      { index -> typedList[index].javaClass },
      { index -> if (typedList[index] is NativeAdEntry) StaggeredGridItemSpan.FullLine else StaggeredGridItemSpan.SingleLane },
    ) { index -> likedItemsContent(this, index) }
  }
}

/** The content type of the editor's-picks header, apart from the slots the sections use. */
private const val LIKES_HEADER = "likes_header"

/** A section of the home grid: one item across the full width, with its content type. */
private fun LazyStaggeredGridScope.fullLineItem(
  contentType: Any,
  content: @Composable LazyStaggeredGridItemScope.() -> Unit,
) = item(null, contentType, StaggeredGridItemSpan.FullLine, content)

/** The category and coming-soon rows, as HomeSectionContent gives them by kind. */
@Suppress("UNCHECKED_CAST")
private fun ActionsItemContent(actions: HomeCallbacks, kind: Int): @Composable () -> Unit =
  HomeSectionContent(actions, kind).invoke(null, null, null) as @Composable () -> Unit
