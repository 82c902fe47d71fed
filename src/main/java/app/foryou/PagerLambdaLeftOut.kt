// Kind 0 of app.foryou.PagerLambda (PagerLambda.kt), moved here unchanged: the compiled copy of
// the For You pager page that ForYouContent (ForYouScreen.kt) writes as its HorizontalPager
// content; no app code creates this kind. This file stays out of the build.
package app.foryou

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.remember
import app.player.PlayerEvent
import app.state.FloatState2
import app.state.PlaybackStateHolder
import app.compose.ProgressOverlay

// Branches of PagerLambda.invoke(p1, p2)'s when (switchIndex):
//        when (switchIndex) {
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
//        }
