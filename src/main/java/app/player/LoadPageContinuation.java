/*
 * Holds the suspended state of PlayerViewModel.checkVideoCanOpen. On resume it keeps the result,
 * flags its label and calls that method again with null and itself, so the method can continue
 * from the stored label.
 */
package app.player;

import app.model3.SeriesEpisode;

public final class LoadPageContinuation extends k8.c {
    /**
     * Stored across suspension for checkVideoCanOpen; nothing in this class reads it.
     */
    public SeriesEpisode item;
    public int label;
    public Object result;
    public final PlayerViewModel viewModel;

    public LoadPageContinuation(PlayerViewModel viewModel, k8.c completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks the continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return PlayerViewModel.checkVideoCanOpen(this.viewModel, null, this);
    }
}
