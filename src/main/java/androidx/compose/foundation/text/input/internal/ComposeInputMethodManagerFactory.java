/*
 * A Function1 whose behaviour is set by the kind number given at construction, and invoke switches
 * on that number. Kind 0 builds an input method manager for a View and picks the implementation by
 * platform API level. Kinds 1 to 4 only cast their argument and return Unit.
 */
package androidx.compose.foundation.text.input.internal;

import android.os.Build;
import android.view.View;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.text.input.ImeAction;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ComposeInputMethodManagerFactory implements Function1 {
    public final int kind;

    public ComposeInputMethodManagerFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Ignores the node argument and fixes kind 5, which invoke sends to its default branch.
     */
    public ComposeInputMethodManagerFactory(TextFieldCoreModifierNode textFieldCoreModifierNode) {
        this.kind = 5;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // SDK_INT 34 or higher gets the Api34 implementation, and anything lower, such as
                // 24 through 33, gets the Api24 one.
                return Build.VERSION.SDK_INT >= 34 ? new ComposeInputMethodManagerImplApi34((View) obj) : new ComposeInputMethodManagerImplApi24((View) obj);
            case 1:
            case 2:
                ((Long) obj).longValue();
                return Unit.INSTANCE;
            case 3:
                List list = (List) obj;
                return Unit.INSTANCE;
            case 4:
                ImeAction imeAction = (ImeAction) obj;
                return Unit.INSTANCE;
            default:
                LayoutCoordinates layoutCoordinates = (LayoutCoordinates) obj;
                throw null;
        }
    }
}
