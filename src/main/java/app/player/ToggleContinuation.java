/*
 * Holds the suspended state of PlayerViewModel.checkSuggestionV2, including an index kept across
 * suspension. On resume it keeps the result, flags its label and passes itself back to that method
 * to continue.
 */
package app.player;

public final class ToggleContinuation extends k8.c {
    public int index;
    public int label;
    public Object result;
    public final PlayerViewModel viewModel;

    public ToggleContinuation(PlayerViewModel  viewModel, k8.c completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks the continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return PlayerViewModel.checkSuggestionV2(this.viewModel, this);
    }
}
