package app.shared;

import app.player.PlayerEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One callback per kind around the screen's event sink. Called with an argument (list items, the
 * paywall's products, a series card) it hands the argument on; called without one, kinds 26, 27
 * and 28 send the player's dubbing, episodes and download button events.
 */
public final class ActionCallback implements Function0<Unit>, Function1<Object, Unit> {

    public final int kind;
    public final Function1 callback;

    public ActionCallback(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 26:
                callback.invoke(new PlayerEvent.DubbingButtonClicked());
                return Unit.INSTANCE;
            case 27:
                callback.invoke(new PlayerEvent.EpisodesClicked());
                return Unit.INSTANCE;
            case 28:
                callback.invoke(new PlayerEvent.DownloadButtonClicked());
                return Unit.INSTANCE;
            default:
                callback.invoke(null);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Unit invoke(Object value) {
        callback.invoke(value);
        return Unit.INSTANCE;
    }
}
