/*
 * A zero-argument predicate over a captured state object, chosen by kind. Kinds 0 and 1 run the
 * same test: they return TRUE only when the state's value, as a float, is strictly above 0. So 0,
 * negative values and NaN give FALSE.
 */
package androidx.compose.material3.internal;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class PositiveStateCheck implements Function0 {
    public final int kind;
    public final Object state;

    public PositiveStateCheck(Object obj, int i) {
        this.kind = i;
        this.state = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean z = false;
        switch (this.kind) {
            case 0:
                float f = TextFieldImplKt.a;
                // For example, 0.01 gives TRUE and 0.0 or -0.0 gives FALSE; a value that is not a
                // Number throws ClassCastException.
                if (((Number) ((State) this.state).getValue()).floatValue() > 0.0f) {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 1:
                float f2 = TextFieldImplKt.a;
                if (((Number) ((State) this.state).getValue()).floatValue() > 0.0f) {
                    z = true;
                }
                return Boolean.valueOf(z);
            default:
                ((AnchoredDraggableState) this.state).getClass();
                throw null;
        }
    }
}
