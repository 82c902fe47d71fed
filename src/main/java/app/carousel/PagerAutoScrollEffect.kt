/*
 * When autoStart is on and there are items, scrolls the pager to its settled page, with no offset.
 */
package app.carousel

import androidx.compose.foundation.pager.PagerState

suspend fun PagerAutoScrollEffect(
    autoStart: Boolean,
    itemCount: Int,
    pagerState: PagerState,
) {
    if (autoStart && itemCount > 0) {
        val currentPage = pagerState.settledPage
        pagerState.scrollToPage(currentPage)
    }
}
