/*
 * A cancellation listener whose reaction depends on kind. Kind 0 treats the target as a
 * TextFieldSelectionManager and passes TextRange.b to e and then f on its field state. Any other
 * kind treats the target as a CancelCallback and calls its a with null.
 */
package androidx.compose.foundation.text.input.internal;

import app.context.CancelCallback;

import android.os.CancellationSignal;

import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.ui.text.TextRange;

public final class SelectionCancelListener implements CancellationSignal.OnCancelListener {
    public final int kind;
    public final Object target;

    public SelectionCancelListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.os.CancellationSignal.OnCancelListener
    public final void onCancel() {
        switch (this.kind) {
            case 0:
                TextFieldSelectionManager textFieldSelectionManager = (TextFieldSelectionManager) this.target;
                // A null manager makes cancelling a no-op, and so does a null field state.
                if (textFieldSelectionManager != null) {
                    LegacyTextFieldState legacyTextFieldState = textFieldSelectionManager.d;
                    if (legacyTextFieldState != null) {
                        legacyTextFieldState.e(TextRange.b);
                    }
                    // Reads d again instead of reusing the first local, so the second call sees
                    // the field's current value; if that value is null, the call is skipped.
                    LegacyTextFieldState legacyTextFieldState2 = textFieldSelectionManager.d;
                    if (legacyTextFieldState2 != null) {
                        legacyTextFieldState2.f(TextRange.b);
                        return;
                    }
                    return;
                }
                return;
            // Every kind other than 0 lands here, and the target must be a CancelCallback or the
            // cast throws ClassCastException.
            default:
                ((CancelCallback) this.target).a(null);
                return;
        }
    }
}
