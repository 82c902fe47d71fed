/*
 * Decides on each run whether, and after how long, to move the pager on by one page. It returns
 * early while loading, when disabled or when there are no carousel items. Otherwise the
 * scroll-on-change, ready, visible and finished flags choose one of four paths: a 6-second wait
 * that only marks the slide finished, a 5-second or 1.5-second wait before scrolling, or no
 * action.
 */
package app.carousel

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

class PagerAutoScrollContinuation(
    private var enabled: Boolean,
    private var pageHolder: SlideState,
    private var scrollOnChange: Boolean,
    private var pagerState: PagerState,
    private var pageIndex: Int,
    private var loadingState: State<Boolean>,
    private var readyState: MutableState<Boolean>,
    private var visibleState: MutableState<Boolean>,
    private var finishedState: MutableState<Boolean>,
) {
    suspend fun run() {
        when {
            loadingState.value -> return
            else -> Unit
        }
        when {
            !enabled -> return
            else -> Unit
        }
        when {
            pageHolder.carouselItems.isEmpty() -> return
            else -> Unit
        }
        when {
            scrollOnChange && readyState.value && visibleState.value && !finishedState.value -> {
                delay(6_000L)
                finishedState.value = true
            }

            // A ready slide that is not visible waits, with no delay and no scroll, until a later
            // run sees it visible.
            scrollOnChange && readyState.value && !visibleState.value && !finishedState.value -> return
            // When scrollOnChange is false, this branch is taken every time, whatever the other
            // flags hold.
            !scrollOnChange || !finishedState.value -> {
                delay(5_000L)
                scrollToNextPage(pagerState, pageIndex)
            }

            else -> {
                delay(1_500L)
                scrollToNextPage(pagerState, pageIndex)
            }

        }
    }
}
