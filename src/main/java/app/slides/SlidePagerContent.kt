/*
 * Lays out one pager page by wrapping the raw page number, which may run past the list or below
 * zero, into a slide index: with pageCount 5, page -1 gives 4 and page 12 gives 2, while pageCount
 * 0 makes the modulo throw. A remembered PagerScaleLayer scales the 241dp card, and the SlideCard
 * inside gets both the wrapped index and the raw page.
 */
package app.slides

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import app.carousel.PagerScaleLayer
import app.model2.Suggestion
import app.player.VideoLocalization

@Composable
fun PagerScope.SlidePagerContent(pageCount: Int, pagerState: PagerState, slides: List<Suggestion>, onItemSelected: (Suggestion) -> Unit, onItemClick: (Suggestion) -> Unit, palette: VideoLocalization, page: Int) {
    // Map the (possibly out-of-range) pager page onto a slide index
    val index = (page % pageCount + pageCount) % pageCount
    
    // Rebuilt only when pagerState or page changes, not on each recomposition.
    val scaleModifier = remember(pagerState, page) {
        PagerScaleLayer(
            pagerState = pagerState,
            page = page
        )
    }
    
    Card(
        modifier = Modifier
            .graphicsLayer(scaleModifier)
            .width(241.dp),
    ) {
        // The raw page goes in as pageOffset, so SlideCard compares it with pagerState.currentPage
        // in the same unwrapped numbering.
        SlideCard(
            slides = slides,
            index = index,
            pager = pagerState,
            pageOffset = page,
            onItemSelected = onItemSelected,
            pageCount = pageCount,
            onClick = onItemClick,
            palette = palette
        )
    }
}
