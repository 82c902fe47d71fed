/*
 * Produces an OnFavouriteChanged event for a SeriesDetail and the index it sits at. The favourite
 * flag is read only when the event is built, not when the runner is created. The outer runner is a
 * Function0 for a click handler. It wraps the same onEvent, state and index in a second runner and
 * passes that runner to ClickLauncher.INSTANCE.launch.
 */
package app.compose;

import app.model3.SeriesDetail;
import app.player.OnFavouriteChanged;

import app.ui.components.ClickLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0 hands a kind-1 copy of itself to the click launcher; kind 1 sends
 * an event with the favourite flag of the state toggled.
 */
public final class StateActionRunner implements Function0 {

    public final int kind;
    public final Function1 onEvent;
    public final SeriesDetail state;
    public final int index;

    /**
     * kind comes last in the parameter list, and any value other than 0 behaves as kind 1.
     */
    public StateActionRunner(Function1 onEvent, SeriesDetail state, int index, int kind) {
        this.kind = kind;
        this.onEvent = onEvent;
        this.state = state;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
            {
                Function1 onEvent = this.onEvent;
                SeriesDetail state = this.state;
                int index = this.index;
                // A new runner is built on every click, carrying the same three values with kind
                // 1.
                ClickLauncher.INSTANCE.launch(new StateActionRunner(onEvent, state, index, 1));
                return Unit.INSTANCE;
            }
            default:
            {
                SeriesDetail state = this.state;
                // isFavorite is read on each invoke rather than captured in the constructor; for a
                // state that is already a favourite, the event carries false.
                boolean z = !state.isFavorite();
                int index = this.index;
                OnFavouriteChanged event = new OnFavouriteChanged(state, index, z);
                onEvent.invoke(event);
                return Unit.INSTANCE;
            }
        }
    }
}
