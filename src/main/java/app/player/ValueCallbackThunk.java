/*
 * Defers a callback call. When invoked, it sends the callback either an event built from the
 * stored int or the int itself, depending on mode.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueCallbackThunk implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final int value;

    public ValueCallbackThunk(Function1 callback, int value, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // mode selects which value is passed to the callback
        switch (this.mode) {
            case 0:
                this.callback.invoke(new OpenShareIntent(this.value));
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(new NewEpisodeOpen(this.value));
                return Unit.INSTANCE;
            case 2:
                // Mode 2 passes null as the first constructor argument and the stored value as the
                // second.
                this.callback.invoke(new CloseDubbingBottomSheet(null, this.value));
                return Unit.INSTANCE;
            // Every mode other than 0, 1 or 2 lands here, so value 3 reaches the callback as 3.0f
            // rather than as an event.
            default:
                this.callback.invoke(Float.valueOf(this.value));
                return Unit.INSTANCE;
        }
    }
}
