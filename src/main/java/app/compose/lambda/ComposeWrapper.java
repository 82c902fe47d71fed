/*
 * Adapts three different composable calls to the two-argument function shape, with the target
 * chosen by a kind code that the constructor fixes. Each constructor stores its arguments in the
 * same shared slots. A slot may therefore hold a String, a Modifier, a shape or card colors
 * depending on kind, and invoke casts each slot back to the matching types. The first argument of
 * invoke is used as the Composer, and the second is unboxed as an Integer and then ignored. One
 * int field is ORed with 1 and passed through RecomposeScopeImplKt.a before each call.
 */
package app.compose.lambda;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.foundation.layout.FlowRowOverflow;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeWrapper implements Function2 {
    /**
     * 0 for the delete-account sheet, 1 for the flow row and 2 for the card. Only the constructors
     * set it, and invoke's switch reads it.
     */
    public final int kind;
    /**
     * Kinds 0 and 1 pass it straight through as an argument. Kind 2 ORs it with 1 and routes it
     * through RecomposeScopeImplKt.a.
     */
    public final int count;
    public final Object modifier;
    public final Object arrangement;
    public final Object verticalArrangement;
    public final Object overflowOrShape;
    public final Object content;
    /**
     * Kinds 0 and 1 route flags | 1 through RecomposeScopeImplKt.a, and kind 2 passes it unchanged
     * as the last argument. Example: flags 6 becomes 6 | 1 = 7 before that call.
     */
    public final int flags;

    public ComposeWrapper(int i, String str, String str2, String str3, String str4, Function1 function1, int i2) {
        this.kind = 0;
        this.count = i;
        this.modifier = str;
        this.arrangement = str2;
        this.verticalArrangement = str3;
        this.overflowOrShape = str4;
        this.content = function1;
        this.flags = i2;
    }

    public ComposeWrapper(Modifier modifier, Arrangement.Horizontal horizontal, Arrangement.Vertical vertical, int i, FlowRowOverflow flowRowOverflow, ComposableLambdaImpl composableLambdaImpl, int i2) {
        this.kind = 1;
        this.modifier = modifier;
        this.arrangement = horizontal;
        this.verticalArrangement = vertical;
        this.count = i;
        this.overflowOrShape = flowRowOverflow;
        this.content = composableLambdaImpl;
        this.flags = i2;
    }

    public ComposeWrapper(Modifier modifier, Shape shape, CardColors cardColors, CardElevation cardElevation, ComposableLambdaImpl composableLambdaImpl, int i, int i2) {
        this.kind = 2;
        this.modifier = modifier;
        this.arrangement = shape;
        this.verticalArrangement = cardColors;
        this.overflowOrShape = cardElevation;
        this.content = composableLambdaImpl;
        this.count = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    String str = (String) this.modifier;
                    String str2 = (String) this.arrangement;
                    String str3 = (String) this.verticalArrangement;
                    String str4 = (String) this.overflowOrShape;
                    Function1 function1 = (Function1) this.content;
                    // The Integer in the second argument is unboxed right after and discarded, so
                    // a null there throws a NullPointerException even though its value is never
                    // used.
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int changed = RecomposeScopeImplKt.a(this.flags | 1);
                    DeleteAccountSheetKt.DeleteAccountSheet(this.count, str, str2, str3, str4, function1, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Modifier flowModifier = (Modifier) this.modifier;
                    Arrangement.Horizontal horizontal = (Arrangement.Horizontal) this.arrangement;
                    Arrangement.Vertical vertical = (Arrangement.Vertical) this.verticalArrangement;
                    FlowRowOverflow flowRowOverflow = (FlowRowOverflow) this.overflowOrShape;
                    ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.content;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int changed = RecomposeScopeImplKt.a(this.flags | 1);
                    FlowLayoutKt.a(flowModifier, horizontal, vertical, this.count, flowRowOverflow, composableLambdaImpl, composer, changed);
                    return Unit.INSTANCE;
                }
            // Any kind other than 0 or 1 lands here, which with these constructors means kind 2.
            // The slots are cast to card types, so this path relies on the third constructor
            // having filled them.
            default:
                {
                    Modifier cardModifier = (Modifier) this.modifier;
                    Shape shape = (Shape) this.arrangement;
                    CardColors cardColors = (CardColors) this.verticalArrangement;
                    CardElevation cardElevation = (CardElevation) this.overflowOrShape;
                    ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.content;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    CardKt.a(cardModifier, shape, cardColors, cardElevation, composableLambdaImpl, composer, RecomposeScopeImplKt.a(this.count | 1), this.flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
