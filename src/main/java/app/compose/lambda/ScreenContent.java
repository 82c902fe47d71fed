/*
 * Adapts two composables to the two-argument function shape. Kind 0 draws a
 * DeleteAccountScreen.OptionRow and kind 1 an ActionButton, both built from the stored label,
 * enabled flag and click callback.
 */
package app.compose.lambda;

import app.ui.components.ActionButton;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {
    public final int kind;
    public final String label;
    /**
     * Kind 0 passes it to OptionRow as the row index. Kind 1 treats it as flags and ORs in 1
     * before the RecomposeScopeImplKt.a call, so 6 becomes 7.
     */
    public final int index;
    public final boolean enabled;
    public final Function0 onClick;

    public ScreenContent(int i, int i2, String str, Function0 function0, boolean z) {
        this.kind = 0;
        this.label = str;
        this.index = i;
        this.enabled = z;
        this.onClick = function0;
    }

    public ScreenContent(String str, boolean z, Function0 function0, int i) {
        this.kind = 1;
        this.label = str;
        this.enabled = z;
        this.onClick = function0;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // Kind 0 uses the fixed 24583 rather than any stored value, and ignores the
                    // second argument after unboxing it.
                    int changed = RecomposeScopeImplKt.a(24583);
                    DeleteAccountScreen.OptionRow(index, changed, composer, label, onClick, enabled);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int changed = RecomposeScopeImplKt.a(index | 1);
                    ActionButton.Render(label, enabled, onClick, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
