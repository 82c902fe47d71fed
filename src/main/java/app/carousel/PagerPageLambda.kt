/*
 * Renders one page of the carousel pager: the raw pager page is wrapped into a slide index, and
 * SlideCard is drawn inside a square-cornered Card. Every page gets the same flag states, resume
 * counter and scroll-state map from its constructor, so a flag changed on one page is seen by the
 * other pages and by the effects that own them.
 */
package app.carousel

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import home.HomeAction

// One pager page: wraps the page content in a square-cornered card
class PagerPageLambda(
    val pageCount: Int,
    val pageSource: SlideState,
    val pageCache: SnapshotStateMap<Any?, Any?>,
    val pagerState: PagerState,
    val autoScroll: Boolean,
    val isPressed: MutableState<Boolean>,
    isDragged: State<Boolean>,
    val onPageSelected: HomeAction,
    val isFocused: MutableState<Boolean>,
    val isOffset: MutableState<Boolean>,
    val resumeCount: MutableState<Int>,
    val isHovered: MutableState<Boolean>,
) {
    /**
     * isDragged is stored as a read-only State, and that read-only view is what gets passed down
     * to SlideCard.
     */
    val isDragged: State<Boolean> = isDragged

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        val count = pageCount
        // Wraps the raw page into 0 until count, also for negative pages: with count 5, page 7
        // gives 2 and page -1 gives 4.
        val index = (page % count + count) % count
        Card(shape = RoundedCornerShape(0)) {
                // SlideCard gets both the wrapped index and the raw page, and the shared map is
                // cast to String keys and ScrollState values.
                SlideCard(
                    pageSource,
                    index,
                    pageCache as SnapshotStateMap<String, androidx.compose.foundation.ScrollState>,
                    pagerState,
                    page,
                    autoScroll,
                    isPressed,
                    isDragged,
                    onPageSelected,
                    isFocused,
                    isOffset,
                    resumeCount,
                    isHovered
                )(this)
        }
    }
}
