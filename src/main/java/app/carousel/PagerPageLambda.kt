package app.carousel

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.snapshots.SnapshotStateMap
import home.HomeAction
import lambdas.Callback4

// One pager page: wraps the page content in a square-cornered card
class PagerPageLambda(
    val pageCount: Int,
    val pageSource: SlideState,
    val pageCache: SnapshotStateMap<Any?, Any?>,
    val pagerState: PagerState,
    val autoScroll: Boolean,
    val isPressed: MutableState<Boolean>,
    isDragged: MutableState<Boolean>,
    val onPageSelected: HomeAction,
    val isFocused: MutableState<Boolean>,
    val isOffset: MutableState<Boolean>,
    val resumeCount: MutableState<Int>,
    val isHovered: MutableState<Boolean>,
) : Callback4 {
    /**
     * isDragged is stored as a read-only State, and that read-only view is what gets passed down
     * to PagerPageContent.
     */
    val isDragged: State<Boolean> = isDragged

    override fun invoke(o1: Any?, o2: Any?, o3: Any?, o4: Any?): Any? {
        val page = o2 as Int
        val composer = o3 as Composer
        val count = pageCount
        // A floor modulo maps the raw pager page to an item index. With 5 pages, 7 gives 2 and -1
        // gives 4. A pageCount of 0 throws ArithmeticException.
        val index = (page % count + count) % count
        // A corner radius of 0 makes the card square-cornered. The raw page is passed along next
        // to the wrapped index.
        CardKt.a(
            null, RoundedCornerShapeKt.a(0), null, null,
            ComposableLambdaKt.b(
                -940223270,
                PagerPageContent(
                    pageSource,
                    index,
                    pageCache,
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
                ),
                composer
            ),
            composer, 196608, 29
        )
        return Unit
    }
}
