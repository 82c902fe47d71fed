/*
 * Renders the slide carousel. SlideScreen gets SlideViewModel through Hilt, collects its state
 * with lifecycle awareness and passes the state, the event callback and the loading flag to
 * SlidePager. SlidePager remembers a zero-page pager state and a second one sized to Int.MAX_VALUE
 * pages whenever slides exist. It then lets SlideContent handle the empty case and PagerBoxContent
 * the populated one inside a BoxWithConstraints. PageIndicators draws one animated pill per page,
 * and scrollToNextPage moves a pager forward with wraparound.
 */
@file:JvmName("SlideUiKt")

package app.carousel

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import home.HomeAction
import app.theme.AppColors
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.graphics.Brush

@Composable
internal fun PageIndicators(selected: Int, count: Int) {

    Row(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(start = 16.dp),
        horizontalArrangement = Arrangement.Center,
    ) {
        for (idx in 0 until count) {
            val active = selected == idx

            // Each pill animates its color and width separately, so when the selection moves the
            // old pill shrinks to 6dp while the new one grows to 18dp.
            val color by animateColorAsState(
                if (active) AppColors.IndicatorActive else AppColors.IndicatorInactive,
                label = "",
            )
            val width by animateDpAsState(
                if (active) 18.dp else 6.dp,
                label = "",
            )

            Box(
                modifier = Modifier
                    .padding(2.dp)
                    .clip(RoundedCornerShape(50))
                    .background(color)
                    .size(width = width, height = 6.dp),
            )
        }
    }
}

@Composable
private fun SlidePager(
    slideState: SlideState,
    onEvent: (SlideEvent) -> Unit,
    expanded: Boolean,
    onClickSeries: HomeAction,
) {
    // Its page-count lambda returns 0, and only SlideContent's empty-list pager reads it.
    val pagerState = rememberPagerState { 0 }
    val pageCount = slideState.carouselItems.size
    val infPagerState: PagerState
    val infPageCount: Int
    if (slideState.carouselItems.isNotEmpty()) {
        // Start in the middle of a very large page range so the carousel can scroll both ways
        val maxPages = Int.MAX_VALUE
        // Rounds the midpoint down to a multiple of pageCount so the start page maps to item 0:
        // with 5 items, 1073741823 % 5 is 3, giving 1073741820. The isNotEmpty check keeps
        // pageCount from being zero here.
        val initialPage =
            (Int.MAX_VALUE / 2).let { it - (it % pageCount) }
        infPagerState = rememberPagerState(initialPage = initialPage) { maxPages }
        infPageCount = maxPages
    } else {
        // Without items the wide state has no pages, and infPageCount 0 goes nowhere because the
        // PagerBoxContent call is skipped.
        infPagerState = rememberPagerState(initialPage = 0) { 0 }
        infPageCount = 0
    }

    BoxWithConstraints {
        SlideContent(
            slideState,
            pagerState,
            infPagerState,
        )
        if (slideState.carouselItems.isNotEmpty()) {
            // Reached only with items, so pageCount is at least 1; the call's result is invoked
            // with this BoxWithConstraints scope as its receiver.
            PagerBoxContent(infPagerState, pageCount, slideState, expanded, infPageCount, pagerState, onClickSeries)(this)
        }
    }
}

@Composable
private fun SlideContent(
    state: SlideState,
    pagerState: PagerState,
    infPagerState: PagerState,
) {

    // Composes a pager only when there are no slides; with slides this renders nothing and
    // SlidePager's second branch takes over.
    if (state.carouselItems.isEmpty()) {
        HorizontalPager(
            state = pagerState,
            contentPadding = PaddingValues(32.dp, 24.dp),
            userScrollEnabled = false,
        ) {
            FooterItem(pagerState = infPagerState)
        }
    }
}

// The slide-shaped gradient shown in place of a slide while there are none.
@Composable
internal fun FooterItem(pagerState: PagerState) {
    Box(Modifier.fillMaxWidth().aspectRatio(0.65f).background(Brush.linearGradient(listOf(AppColors.GradientStart, AppColors.GradientEnd))))
}

@Suppress("ModifierMissing")
@Composable
fun SlideScreen(
    premiumStatus: Boolean,
    isLoading: Boolean,
    onClickSeries: HomeAction,
) {

    val localizationViewModel: SlideViewModel = hiltViewModel()
    val state by localizationViewModel.state.collectAsStateWithLifecycle()

    // Keyed on premiumStatus, so it reruns each time the flag changes and sends PremiumToggle only
    // when it is true, on top of the one the view model sends at start.
    LaunchedEffect(premiumStatus) {
        if (premiumStatus) {
            localizationViewModel.process(SlideEvent.PremiumToggle)
        }
    }
    // isLoading is passed through as SlidePager's expanded flag.
    SlidePager(state, localizationViewModel::process, isLoading, onClickSeries)
}

// Advances to the next page, wrapping to the first one after the last.
internal suspend fun scrollToNextPage(pagerState: PagerState, pageCount: Int) {
    val lastPage = pageCount - 1
    // With pageCount 3: from page 1 it goes to 2 over 1400 ms; from page 2, the last, it returns
    // to 0 over the longer 2000 ms.
    pagerState.animateScrollToPage(
        if (pagerState.currentPage < lastPage) pagerState.currentPage + 1 else 0,
        animationSpec = tween(if (pagerState.currentPage == lastPage) 2000 else 1400),
    )
}
