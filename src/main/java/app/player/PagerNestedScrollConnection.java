/*
 * Reports every nested scroll pass of a pager to a callback as a PagerScrolled event, without
 * consuming any of the scroll.
 */
package app.player;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

import kotlin.jvm.functions.Function1;

public final class PagerNestedScrollConnection implements NestedScrollConnection {
    public final Function1 onScroll;
    public final PagerState pagerState;

    public PagerNestedScrollConnection(Function1 onScroll, PagerState pagerState) {
        this.onScroll = onScroll;
        this.pagerState = pagerState;
    }

    @Override // androidx.compose.ui.input.nestedscroll.NestedScrollConnection
    public final long l0(int source, long consumed, long available) {
        // The values from pagerState.l() and pagerState.k.a() are stored as the event's
        // currentPage and isScrollInProgress fields.
        PagerScrolled pagerScrolled = new PagerScrolled(consumed, this.pagerState.l(), source, available, this.pagerState.k.a());
        this.onScroll.invoke(pagerScrolled);
        // 0L packs two zero floats, which is a zero offset, so none of the available scroll is
        // claimed.
        return 0L;
    }
}
