/*
 * Wraps a HomeAction call on a fixed Series so it can be handed out as a no-argument callback.
 * Both variant branches run the same call, action.invoke(series), and return Unit.
 */
package app.carousel;

import home.HomeAction;
import app.model3.Series;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeAction implements Function0 {
    public final int variant;
    public final HomeAction action;
    public final Series series;

    public InvokeAction(HomeAction action, Series series, int variant) {
        this.variant = variant;
        this.action = action;
        this.series = series;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.action.invoke(this.series);
                return Unit.INSTANCE;
            default:
                this.action.invoke(this.series);
                return Unit.INSTANCE;
        }
    }
}
