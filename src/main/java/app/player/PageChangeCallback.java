/*
 * Turns two-argument callbacks from the player screen into PlayerEvent2 values sent through
 * onEvent, each tagged with the pager's current page. Kind 0 takes a series and a favourite flag
 * and sends OnFavouriteChanged. Any other kind takes two flags and sends NextEpisode, which also
 * includes the pager's page count.
 */
package app.player;

import androidx.compose.foundation.pager.PagerState;

import app.model3.SeriesDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PageChangeCallback implements Function2 {
    public final int kind;
    public final Function1 onEvent;
    public final PagerState pagerState;

    public PageChangeCallback(Function1 onEvent, PagerState pagerState, int kind) {
        this.kind = kind;
        this.onEvent = onEvent;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                SeriesDetail series = (SeriesDetail) p1;
                boolean isFavourite = ((Boolean) p2).booleanValue();
                // A null series sends nothing. The flag is unboxed before this check, so a null or
                // non-Boolean second argument throws even then.
                if (series != null) {
                    Function1 function1 = this.onEvent;
                    PlayerEvent2 event$iv = new OnFavouriteChanged(series, this.pagerState.getCurrentPage(), isFavourite);
                    function1.invoke(event$iv);
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean halfPassed = ((Boolean) p1).booleanValue();
                boolean auto = ((Boolean) p2).booleanValue();
                Function1 function12 = this.onEvent;
                // The page and the page count are read from the pager when the callback fires, not
                // when it was built.
                PlayerEvent2 event$iv2 = new NextEpisode(this.pagerState.getCurrentPage(), this.pagerState.getPageCount(), halfPassed, auto);
                function12.invoke(event$iv2);
                return Unit.INSTANCE;
            }
        }
    }
}
