/*
 * Holds the suspended state of PlayerViewModel.closePayWall. On resume it keeps the result, flags
 * its label and passes itself back to closePayWall so that method can continue.
 */
package app.player;

public final class PlayContinuation extends k8.c {
    public int label;
    public Object result;
    public final PlayerViewModel viewModel;

    public PlayContinuation(PlayerViewModel viewModel, k8.c completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks the continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.closePayWall(this);
    }
}
