/*
 * Holds the suspended state of PlayerViewModel.hideAllPremiumDialogs: the latest resume value in
 * result and state bits in flags.
 */
package app.player;

import coroutines.impl.Continuation2;

public final class HideAllPremiumDialogsContinuation extends Continuation2 {
    public int flags;
    public final PlayerViewModel owner;
    public Object result;

    public HideAllPremiumDialogsContinuation(PlayerViewModel playerViewModel, Continuation2 continuation) {
        super(continuation);
        this.owner = playerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed
        this.flags |= Integer.MIN_VALUE;
        // Re-enters hideAllPremiumDialogs with this same object, so that call can read the stored
        // result and flags.
        return this.owner.hideAllPremiumDialogs(this);
    }
}
