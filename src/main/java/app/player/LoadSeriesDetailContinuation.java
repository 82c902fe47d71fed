/*
 * Holds the suspended state of the static PlayerViewModel.loadSeriesDetail, keeping the view model
 * as owner and the latest resume value in result.
 */
package app.player;

import coroutines.impl.Continuation2;

public final class LoadSeriesDetailContinuation extends Continuation2 {
    public int flags;
    public final PlayerViewModel owner;
    public Object result;

    public LoadSeriesDetailContinuation(PlayerViewModel playerViewModel, Continuation2 continuation) {
        super(continuation);
        this.owner = playerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed
        this.flags |= Integer.MIN_VALUE;
        // Re-enters loadSeriesDetail with the saved owner, null in the middle slot, and this
        // object as the continuation.
        return PlayerViewModel.loadSeriesDetail(this.owner, null, this);
    }
}
