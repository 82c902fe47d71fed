/*
 * Holds the suspended state of the static PlayerViewModel.toggleFavorite, keeping an int in
 * savedValue across resumptions alongside result and flags.
 */
package app.player;

import coroutines.impl.Continuation2;

public final class ToggleFavoriteContinuation extends Continuation2 {
    public int savedValue;
    public int flags;
    public Object result;
    public final PlayerViewModel owner;

    public ToggleFavoriteContinuation(PlayerViewModel playerViewModel, Continuation2 continuation) {
        super(continuation);
        this.owner = playerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed
        this.flags |= Integer.MIN_VALUE;
        // Re-enters toggleFavorite with the saved owner, null in the middle slot, and this object
        // as the continuation.
        return PlayerViewModel.toggleFavorite(this.owner, null, this);
    }
}
