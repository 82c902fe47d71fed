package app.carousel

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import app.model3.Series
import app.ui.components.LifecycleEventEffect
import home.HomeAction
import unnamed.rememberPagerFlingBehavior

// Content of the carousel's BoxWithConstraints: a horizontal pager with its effects and a page indicator
class PagerBoxContent(
    val pagerState: PagerState,
    val pageCount: Int,
    val pageSource: SlideState,
    val autoScroll: Boolean,
    val initialPage: Int,
    val secondaryPagerState: PagerState,
    val onPageSelected: HomeAction,
) {
    /** The content of the carousel's BoxWithConstraints (the scope is not read). */
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val isDragged = pagerState.interactionSource.collectIsDraggedAsState()

        // The five flags below start false or 0 on the first composition and are remembered.
        val isPressed = remember { mutableStateOf(false) }
        val isHovered = remember { mutableStateOf(false) }
        val isFocused = remember { mutableStateOf(false) }
        val isOffset = remember { mutableStateOf(false) }
        val resumeCount = remember { mutableStateOf(0) }

        val pages = pageCount
        // This is a floor modulo that maps any page number into 0 until pages. With 5 pages,
        // -1 gives 4 and 12 gives 2. With zero pages it falls back to 0, which avoids a
        // division by zero.
        val page = if (pages > 0) (pagerState.currentPage % pages + pages) % pages else 0
        val pageSet = pageSource
        val items = pageSet.carouselItems
        // getOrNull makes an empty or short list give a null item, which leaves
        // hasTitleAndThumbnail false.
        val currentItem = items.getOrNull(page) as Series?
        // Both the title and the thumbnail must be non-blank. A blank or null value in either
        // one gives false.
        val hasTitleAndThumbnail = !currentItem?.title.isNullOrBlank() && !currentItem?.images?.thumbnail.isNullOrBlank()

        val trackHomePager = autoScroll
        LaunchedEffect(trackHomePager) { PagerAutoScrollEffect(trackHomePager, pages, pagerState) }
        // The two hint effects take the same two flags in swapped order. This one is keyed on the
        // wrapped page.
        LaunchedEffect(page) { DelayedHintEffect(hasTitleAndThumbnail, trackHomePager, isPressed, isHovered, isFocused, isOffset) }
        LaunchedEffect(trackHomePager) { DelayedHintEffectAlt(trackHomePager, hasTitleAndThumbnail, isPressed, isHovered, isFocused, isOffset) }

        // Adds one to resumeCount on each ON_RESUME, and only while hasTitleAndThumbnail is true.
        LifecycleEventEffect { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && hasTitleAndThumbnail) resumeCount.value += 1
        }

        if (items.isNotEmpty()) {
            // There are six keys. initialPage and pageSet are read by the effect, not keys.
            LaunchedEffect(page, readFlagValue(isPressed), isHovered.value, readFlagValue(isOffset), isDragged.value, trackHomePager) {
                PagerAutoScrollContinuation(trackHomePager, pageSet, hasTitleAndThumbnail, pagerState, initialPage, isDragged, isHovered, isOffset, isPressed).run()
            }
        }

        // The badge rows' scroll states, one per slug; the pager is not swiped while one scrolls.
        val pageCache = remember { mutableStateMapOf<Any?, Any?>() }
        val scrollEnabledState = remember { derivedStateOf { pageCache.values.none { (it as ScrollState).isScrollInProgress } } }

        Column {
            HorizontalPager(
                state = pagerState,
                flingBehavior = rememberPagerFlingBehavior(pagerState),
                userScrollEnabled = scrollEnabledState.value,
            ) { pagerPage ->
                PagerPageLambda(
                    pages, pageSet, pageCache, pagerState, trackHomePager, isPressed, isDragged,
                    onPageSelected, isFocused, isOffset, resumeCount, isHovered,
                )(this, pagerPage)
            }

            Spacer(Modifier.height(8.dp))
            // The non-empty check keeps items.size from being zero in the modulo below.
            if (items.isNotEmpty()) {
                // This uses a plain remainder by items.size, not pageCount. For example, page 7
                // with 5 items gives 2.
                PageIndicators(pagerState.currentPage % items.size, items.size)
            }
        }
    }
}
