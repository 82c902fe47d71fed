/*
 * A restart lambda for a composable that takes a colour, a text style and content. When invoked
 * with a Composer, it calls the composable again with the same captured arguments. Kind 0 calls
 * ProvideContentColorTextStyleKt.a and any other kind calls TextFieldImplKt.b.
 */
package androidx.compose.material3.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentColorTextStyleComposable implements Function2 {
    public final int kind;
    public final long color;
    public final TextStyle textStyle;
    public final Function2 content;
    public final int changed;

    public ContentColorTextStyleComposable(long j, TextStyle textStyle, Function2 function2, int i, int i2) {
        this.kind = i2;
        this.color = j;
        this.textStyle = textStyle;
        this.content = function2;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Sets bit 0 of the captured changed flags before they go through
                // RecomposeScopeImplKt.a; for example, changed 6 becomes 7, and 7 stays 7.
                int intValue = this.changed | 1;
                ProvideContentColorTextStyleKt.a(this.color, this.textStyle, this.content, composer, RecomposeScopeImplKt.a(intValue));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                TextFieldImplKt.b(this.color, this.textStyle, this.content, composer2, RecomposeScopeImplKt.a(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
