/*
 * Zero-argument reader of a LazyListState whose result is boxed according to $id. Id 0 returns the
 * first visible item's scroll offset and id 1 returns the first visible index. Any other id
 * returns a Float derived from both.
 */
package app.ui.compose;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

public final class LazyListScrollProbe implements Function0 {
    public final int $id;
    public final LazyListState $listState;

    public LazyListScrollProbe(LazyListState lazyListState, int i) {
        this.$id = i;
        this.$listState = lazyListState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object objValueOf;
        switch (this.$id) {
            case 0:
                objValueOf = Integer.valueOf(this.$listState.getFirstVisibleItemScrollOffset());
                break;
            case 1:
                objValueOf = Integer.valueOf(this.$listState.getFirstVisibleItemIndex());
                break;
            default:
                // An index above 1 gives 1.0 and index 0 gives 0.0. At index 1 the offset is
                // divided by 100 and passed to z8.r.b with bounds 0 and 1; for example, offset 40
                // passes 0.4.
                LazyListState lazyListState = this.$listState;
                float f = 1.0f;
                if (lazyListState.getFirstVisibleItemIndex() <= 1) {
                    f = lazyListState.getFirstVisibleItemIndex() == 1 ? z8.r.b(lazyListState.getFirstVisibleItemScrollOffset() / 100.0f, 0.0f, 1.0f) : 0.0f;
                }
                objValueOf = Float.valueOf(f);
                break;
        }
        return objValueOf;
    }
}
