/*
 * A zero-argument callback that sends one page-specific event through onEvent. Kind 0 sends
 * OpenShareIntent, and any other kind sends PurchaseEpisodeClicked; both use the pager's current
 * page read at call time.
 */
package app.player;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PagerNavLambda implements Function0 {
    /**
     * Only 0 is singled out; every other value takes the purchase branch.
     */
    public final int kind;
    public final Function1 onEvent;
    public final PagerState pagerState;

    public PagerNavLambda(Function1 onEvent, PagerState pagerState, int kind) {
        this.kind = kind;
        this.onEvent = onEvent;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Function1 function1 = this.onEvent;
                PlayerEvent2 event$iv = new OpenShareIntent(this.pagerState.getCurrentPage());
                function1.invoke(event$iv);
                return Unit.INSTANCE;
            default:
                Function1 function11 = this.onEvent;
                PlayerEvent2 event$iv2 = new PurchaseEpisodeClicked(this.pagerState.getCurrentPage());
                function11.invoke(event$iv2);
                return Unit.INSTANCE;
        }
    }
}
