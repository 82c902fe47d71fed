/*
 * Holds the suspended state of the static PlayerViewModel.selectDubbing, with an ArrayList in
 * collected that survives between resumptions.
 */
package app.player;

import java.util.ArrayList;

import coroutines.impl.Continuation2;

public final class SelectDubbingContinuation extends Continuation2 {
    public ArrayList collected;
    public int flags;
    public final PlayerViewModel owner;
    public Object result;

    public SelectDubbingContinuation(PlayerViewModel playerViewModel, Continuation2 continuation) {
        super(continuation);
        this.owner = playerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed
        this.flags |= Integer.MIN_VALUE;
        // Re-enters selectDubbing with the saved owner, null in the middle slot, and this object
        // carrying result, flags and collected.
        return PlayerViewModel.selectDubbing(this.owner, null, this);
    }
}
