package app.foryou

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.compose.BonusRoute
import app.mainscreen.NavigationCallback
import app.model3.Series
import app.player.PlayerEvent
import app.state.FloatState2
import app.state.PlaybackStateHolder
import app.compose.ProgressOverlay
import search.SearchLocalization
import search.SearchScreens

/**
 * Composable content shared by several screens, selected by [switchIndex]:
 * 0 renders a For You pager page, 1 the bonus navigation destination, any other value a search result item.
 */
class PagerLambda(val captured1: Any?, val captured2: Any?, val captured3: Any?, val captured4: Any?, val captured5: Any?, val captured6: Any?, val switchIndex: Int) : @Composable (Any?, Any?) -> Unit {

    @Composable
    override fun invoke(p1: Any?, p2: Any?) {
        // Each branch reads the six captured slots and both parameters as different types, so a
        // switchIndex paired with the wrong captures fails with a ClassCastException at the first
        // cast.
        when (switchIndex) {
            0 -> {
                val state = captured1 as ForYouState
                val pagerState = captured2 as PagerState
                val playerState = captured3 as FloatState2
                val player = captured4 as PlayerEvent
                val downloads = captured5 as DownloadsEventBase
                val playbackState = captured6 as PlaybackStateHolder
                val pagerScope = p1 as PagerScope
                val page = p2 as Int

                val seriesList = state.seriesList
                val showingSheet = state.showingSheet
                val series = seriesList?.elementAtOrNull(page)
                // The progress overlay covers a list that is not loaded yet, a page index past the
                // end of the list (elementAtOrNull gives null), and a series missing its slug,
                // title or description.
                if (seriesList == null || series?.slug == null || series.title == null || series.description == null) {
                    ProgressOverlay(
                        playbackState.value,
                        remember(playerState) { FloatStateGetter(playerState, 1) }
                    )
                } else {
                    // Compared against currentPage, so a page that is only partly visible during a
                    // swipe is not current.
                    val isCurrentPage = pagerState.currentPage == page
                    Box {
                        // Share, Episodes and Ad make this true; a null sheet or any other type
                        // makes it false.
                        val isEpisodesOrAd = showingSheet == ContentType.Share ||
                                (showingSheet != null && showingSheet in listOf(ContentType.Episodes, ContentType.Ad))
                        // Share is the only sheet excluded here, so Episodes and Ad set both flags
                        // while Share sets only the first.
                        val showingOtherSheet = showingSheet != null && showingSheet != ContentType.Share
                        LoadingOverlayRecomposeLambda.SeriesPage(
                            seriesList, isEpisodesOrAd, showingOtherSheet, isCurrentPage,
                            state.localization, page, pagerState, player, downloads,
                            playbackState.value, remember(playerState) { FloatStateGetter(playerState, 0) }
                        )
                    }
                }
            }
            1 -> {
                val contentPadding = captured1 as PaddingValues
                val onConsent = captured2 as Function1<Boolean, Unit>
                val onIntroAction = captured3 as Function1<Intro, Unit>
                val navController = captured4 as NavHostController
                val onExplore = captured5 as Function0<Unit>
                val onSelectLanguage = captured6 as Function0<Unit>
                val content = p1 as AnimatedContentScope
                val backStackEntry = p2 as NavBackStackEntry

                val startPadding = 0.dp
                val topPadding = 0.dp
                val endPadding = 0.dp
                // Only the bottom inset comes from contentPadding; start, top and end stay at
                // zero.
                Box(modifier = Modifier.padding(
                    start = startPadding,
                    top = topPadding,
                    end = endPadding,
                    bottom = contentPadding.a()
                )) {
                    BonusRoute(
                        onConsent, onIntroAction,
                        remember(navController) { NavigationCallback(navController, 0) },
                        onExplore, onSelectLanguage
                    )
                }
            }
            else -> {
                val firstPeople = captured1 as List<Series>
                val source = captured2 as String
                val localization = captured3 as SearchLocalization
                val query = captured4 as String
                val category = captured5 as String
                val onSelectSeries = captured6 as Function1<String, Unit>
                val items = p1 as LazyItemScope
                val index = p2 as Int

                // firstPeople[index] throws if the list has fewer entries than the item count the
                // caller gave the lazy list.
                SearchScreens.SearchResultItem(
                    source, localization, query, firstPeople[index], category, onSelectSeries
                )
            }
        }
    }
}
