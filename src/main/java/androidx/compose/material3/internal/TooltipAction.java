/*
 * A zero-argument action whose two fields are read differently by kind. Kind 0 treats them as a
 * listener and an accessibility manager, calls the listener's q with the manager, and returns
 * Unit. Any other kind passes a tooltip block for the tooltip state to CoroutineLauncher.B in the
 * scope and returns TRUE.
 */
package androidx.compose.material3.internal;

import app.context.CoroutineLauncher;
import app.context.CoroutineScope;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.material3.TooltipState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TooltipAction implements Function0 {
    public final int kind;
    public final Object scope;
    public final Object tooltipState;

    public TooltipAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.scope = obj;
        this.tooltipState = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Listener) this.scope).q((AccessibilityManager) this.tooltipState);
                return Unit.INSTANCE;
            default:
                // TRUE is returned after the hand-off, without waiting for the block's outcome.
                CoroutineLauncher.B((CoroutineScope) this.scope, null, null, new BasicTooltipKt$anchorSemantics$1$1$1((TooltipState) this.tooltipState, null), 3);
                return Boolean.TRUE;
        }
    }
}
