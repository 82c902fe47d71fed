/*
 * Packs the arguments of one of two composable calls into a Function2 that a Composer can invoke
 * later. The constructor chosen sets kind. The first constructor stores a title and a Function0
 * and leads to TitleBar.drawTitleBar. The second stores an Alignment and a ComposableLambdaImpl
 * and leads to BoxWithConstraintsKt.a. The body and action fields are typed loosely so both
 * layouts share one set of fields, and invoke casts them back according to kind.
 */
package app.compose;

import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BoxContent implements Function2 {

    // 0: title bar, 1: box with constraints
    public final int kind;
    public final Modifier modifier;
    public final Object body;
    public final boolean enabled;
    public final Function action;
    public final int flags;
    public final int changedBits;

    public BoxContent(Modifier modifier, String title, int flags, int changedBits, boolean enabled, Function0 action, int z) {
        this.kind = 0;
        this.modifier = modifier;
        this.body = title;
        this.flags = flags;
        this.changedBits = changedBits;
        this.enabled = enabled;
        this.action = action;
    }

    public BoxContent(Modifier modifier, Alignment align, boolean enabled, ComposableLambdaImpl content, int flags, int changedBits) {
        this.kind = 1;
        this.modifier = modifier;
        this.body = align;
        this.enabled = enabled;
        this.action = content;
        this.flags = flags;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // kind is set only by the constructors, so it is always 0 or 1, and the casts in each
        // branch match what that constructor stored.
        switch (kind) {
            case 0: {
                String title = (String) this.body;
                Function0 action = (Function0) this.action;
                // The second argument must be a non-null Integer: the cast and getClass call below
                // throw otherwise, and its value is not used further.
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();
                // This branch passes the fixed RecomposeScopeImplKt.a(7), whereas the other branch
                // derives its value from flags | 1.
                int a = RecomposeScopeImplKt.a(7);
                TitleBar.drawTitleBar(modifier, title, flags, changedBits, enabled, action, composer, a);
                return Unit.INSTANCE;
            }
            default: {
                Alignment align = (Alignment) this.body;
                ComposableLambdaImpl content = (ComposableLambdaImpl) this.action;
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();
                int a = RecomposeScopeImplKt.a(flags | 1);
                // Here changedBits goes last, after the value derived from flags; in the title-bar
                // branch both flags and changedBits are forwarded as plain arguments.
                BoxWithConstraintsKt.a(modifier, align, enabled, content, composer, a, changedBits);
                return Unit.INSTANCE;
            }
        }
    }
}
