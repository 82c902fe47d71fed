/*
 * A dismiss action for a tooltip. When the tooltip reports that it is visible, it passes a
 * BasicTooltipKt$TooltipPopup$1$1$1 block for that tooltip to CoroutineLauncher.B in the captured
 * scope and sets the visibility state to false. It returns Unit either way.
 */
package androidx.compose.material3.internal;

import app.context.CoroutineLauncher;
import app.context.CoroutineScope;

import androidx.compose.material3.TooltipState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TooltipDismissAction implements Function0 {
    public final TooltipState tooltipState;
    public final CoroutineScope scope;
    public final MutableState visibleState;

    public TooltipDismissAction(TooltipState tooltipState, CoroutineScope coroutineScope, MutableState mutableState) {
        this.tooltipState = tooltipState;
        this.scope = coroutineScope;
        this.visibleState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        TooltipState tooltipState = this.tooltipState;
        // When the tooltip is not visible, the call does nothing, so calling it again after a
        // dismiss neither hands off another block nor writes the state.
        if (tooltipState.isVisible()) {
            CoroutineLauncher.B(this.scope, null, null, new BasicTooltipKt$TooltipPopup$1$1$1(tooltipState, null), 3);
            this.visibleState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
