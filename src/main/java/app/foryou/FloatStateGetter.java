/*
 * Reads a float from a shared FloatState2 each time it is invoked and returns it boxed, so callers
 * can hold it as a lazy value provider.
 */
package app.foryou;

import kotlin.jvm.functions.Function0;

import state.FloatState2;

public final class FloatStateGetter implements Function0 {
    public final int kind;
    public final FloatState2 state;

    public FloatStateGetter(FloatState2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        float value = 0.0F;
        // Every kind reads the state the same way, so kind only tells instances apart and never
        // changes the number; a state holding 0.5 yields 0.5 for kind 0 and kind 7 alike.
        switch (this.kind) {
            case 0:
                // getValue must give a Number; any other type throws ClassCastException here.
                value = ((Number)this.state.getValue()).floatValue();
                break;
            case 1:
                value = ((Number)this.state.getValue()).floatValue();
                break;
            case 2:
                value = ((Number)this.state.getValue()).floatValue();
                break;
            case 3:
                value = ((Number)this.state.getValue()).floatValue();
                break;
            case 4:
                value = ((Number)this.state.getValue()).floatValue();
                break;
            default:
                value = ((Number)this.state.getValue()).floatValue();
        }

        return value;
    }
}
