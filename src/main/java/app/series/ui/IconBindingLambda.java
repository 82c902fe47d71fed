/*
 * Replays one of three composables with captured arguments and a Composer. Kind 0 draws
 * CounterRowKt.CounterRow from a DownloadsState and a Function1, kind 1 calls IconKt.b with an
 * ImageVector, and any other kind calls IconKt.a with a Painter. The color, modifier, changed and
 * defaultFlags fields feed every branch, while the types of first and second change with kind.
 */
package app.series.ui;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IconBindingLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final long color;
    public final Modifier modifier;
    public final int changed;
    public final int defaultFlags;

    /**
     * Always sets kind to 0, so this constructor only ever feeds the CounterRow branch; the state
     * goes into first and the callback into second.
     */
    public IconBindingLambda(DownloadsState downloadsState, Function1 function1, long color, Modifier modifier, int changed, int defaultFlags) { kind = 0; this.first = downloadsState; this.second = function1; this.color = color; this.modifier = modifier; this.changed = changed; this.defaultFlags = defaultFlags; }
    /**
     * When kind is 1, first must be an ImageVector, and for any kind other than 0 or 1 it must be
     * a Painter; invoke casts it accordingly, so a mismatch throws ClassCastException.
     */
    public IconBindingLambda(Object vector, String description, Modifier modifier, long color, int changed, int defaultFlags, int kind) { this.kind = kind; this.first = vector; this.second = description; this.modifier = modifier; this.color = color; this.changed = changed; this.defaultFlags = defaultFlags; }

    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Sets the lowest bit before the value goes to RecomposeScopeImplKt.a; a changed
                // of 0 becomes 1.
                int i = this.changed | 1;
                CounterRowKt.CounterRow((DownloadsState) this.first, (Function1) this.second, this.color, this.modifier, composer, RecomposeScopeImplKt.a(i), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int i = this.changed | 1;
                IconKt.b((ImageVector) this.first, (String) this.second, this.modifier, this.color, composer, RecomposeScopeImplKt.a(i), this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int i = this.changed | 1;
                IconKt.a((Painter) this.first, (String) this.second, this.modifier, this.color, composer, RecomposeScopeImplKt.a(i), this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
