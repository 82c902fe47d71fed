/*
 * A zero-argument callback for a text field semantics node, with the step chosen by kind. Every
 * kind reads from the node passed at construction, so that node's fields must already be set when
 * invoke runs. Kinds 0 and 4 return Unit, and every other kind returns Boolean.TRUE after its
 * step.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.foundation.text.ImeActionCallback;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.text.input.ImeAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CoreTextFieldSemanticsAction implements Function0 {
    public final int kind;
    public final CoreTextFieldSemanticsModifierNode node;

    public CoreTextFieldSemanticsAction(CoreTextFieldSemanticsModifierNode coreTextFieldSemanticsModifierNode, int i) {
        this.kind = i;
        this.node = coreTextFieldSemanticsModifierNode;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 4 make the same call on the node and both return Unit rather than a
                // Boolean.
                DelegatableNodeKt.d(this.node);
                return Unit.INSTANCE;
            case 1:
                this.node.y.j(true);
                return Boolean.TRUE;
            case 2:
                this.node.y.f(true);
                return Boolean.TRUE;
            case 3:
                this.node.y.h();
                return Boolean.TRUE;
            case 4:
                DelegatableNodeKt.d(this.node);
                return Unit.INSTANCE;
            case 5:
                this.node.y.s();
                return Boolean.TRUE;
            case 6:
                // Builds an ImeAction from the int read off node.z and passes it to the callback
                // read off node.t, then reports TRUE.
                ImeActionCallback imeActionCallback = this.node.t.w;
                int i = this.node.z.e;
                imeActionCallback.invoke(new ImeAction(i));
                return Boolean.TRUE;
            // Default branch: when legacyTextFieldState.b() is false, focus is requested through
            // the node's FocusRequester. When it is true and node.u is false, the software
            // keyboard is shown. When both are true, nothing happens, but TRUE is still returned.
            default:
                CoreTextFieldSemanticsModifierNode coreTextFieldSemanticsModifierNode = this.node;
                LegacyTextFieldState legacyTextFieldState = coreTextFieldSemanticsModifierNode.t;
                FocusRequester requestFocus = coreTextFieldSemanticsModifierNode.A;
                boolean z = coreTextFieldSemanticsModifierNode.u;
                if (!legacyTextFieldState.b()) {
                    FocusRequester.a(requestFocus);
                } else if (!z) {
                    SoftwareKeyboardController softwareKeyboardController = legacyTextFieldState.c;
                    // The keyboard controller can be null, and then showing the keyboard is
                    // skipped without error.
                    if (softwareKeyboardController != null) {
                        softwareKeyboardController.show();
                    }
                }
                return Boolean.TRUE;
        }
    }
}
