/*
 * A Function1 with three untyped slots whose meaning depends on kind. Kind 0 hands a
 * keyboard-behaviour block for each focus change to CoroutineLauncher.B. Kind 1 places a child
 * offset along the drag orientation. Kind 2 registers a lifecycle observer and returns a disposal
 * result. Kind 3 adds a semantics action with a label. The default branch scales a size by a state
 * value and stores it only when it changed.
 */
package androidx.compose.material3.internal;

import reflect.PropertyReference;

import app.context.CoroutineLauncher;
import app.context.CoroutineScope;

import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.material3.TextFieldLabelPosition;
import androidx.compose.material3.TooltipState;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import math.MathRound;

public final class TooltipMultiLambda implements Function1 {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    /**
     * The arguments are stored as primary, tertiary, secondary: obj2 goes to tertiary and obj3 to
     * secondary, and the switch cases read them in that layout.
     */
    public TooltipMultiLambda(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.primary = obj;
        this.tertiary = obj2;
        this.secondary = obj3;
    }

    /**
     * Kind 4 layout: the label position goes in primary, the animation state in secondary and the
     * mutable size state in tertiary.
     */
    public TooltipMultiLambda(TextFieldLabelPosition.Attached attached, Transition.TransitionAnimationState transitionAnimationState, MutableState mutableState) {
        this.kind = 4;
        this.primary = attached;
        this.secondary = transitionAnimationState;
        this.tertiary = mutableState;
    }

    /**
     * Kind 3 layout: the label text goes in tertiary, the scope in primary and the tooltip state
     * in secondary.
     */
    public TooltipMultiLambda(String str, CoroutineScope coroutineScope, TooltipState tooltipState) {
        this.kind = 3;
        this.tertiary = str;
        this.primary = coroutineScope;
        this.secondary = tooltipState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        float f;
        switch (this.kind) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) this.primary;
                MutableState mutableState = (MutableState) this.tertiary;
                TooltipState tooltipState = (TooltipState) this.secondary;
                FocusState focusState = (FocusState) obj;
                // A new block is handed off on every call, and each one carries the FocusState
                // together with the mutable state and the tooltip state.
                CoroutineLauncher.B(coroutineScope, null, null, new BasicTooltipKt$keyboardBehavior$1$1(focusState, mutableState, tooltipState, null), 3);
                return Unit.INSTANCE;
            case 1:
                MeasureScope measureScope = (MeasureScope) this.primary;
                final DraggableAnchorsNodeV2 draggableAnchorsNodeV2 = (DraggableAnchorsNodeV2) this.tertiary;
                final Placeable placeable = (Placeable) this.secondary;
                final Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
                // The offset f comes from one of two reads on the node's p state, and which read
                // is used depends on measureScope.t1().
                if (measureScope.t1()) {
                    f = draggableAnchorsNodeV2.p.c().e(draggableAnchorsNodeV2.p.e.getValue());
                } else {
                    f = draggableAnchorsNodeV2.p.e();
                }
                // The sign is -1 only when the layout direction is Rtl and the orientation is
                // Horizontal, so a horizontal offset of 20 becomes -20 in right-to-left layouts;
                // in every other case it is 1.
                final float f2 = DelegatableNodeKt.g(draggableAnchorsNodeV2).D == LayoutDirection.Rtl && draggableAnchorsNodeV2.r == Orientation.Horizontal ? -1.0f : 1.0f;
                // The offset goes only on the axis that matches the orientation, and the other
                // axis stays 0; for example, Vertical with f equal to 12 gives x from 0 and y from
                // 12.
                final float f3 = draggableAnchorsNodeV2.r == Orientation.Horizontal ? f2 * f : 0.0f;
                final float f4 = draggableAnchorsNodeV2.r == Orientation.Vertical ? f : 0.0f;
                // placementScope.b is true only around this one placement and is set back to false
                // right after, so it does not carry over to later placements made through the same
                // scope.
                placementScope.b = true;
                placementScope.l(placeable, MathRound.b(f3), MathRound.b(f4), 0.0f);
                Unit unit = Unit.INSTANCE;
                placementScope.b = false;
                return Unit.INSTANCE;
            case 2:
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this.primary;
                Function1 function1 = (Function1) this.tertiary;
                Function0 function0 = (Function0) this.secondary;
                DisposableEffectScope disposableEffectScope = (DisposableEffectScope) obj;
                // The observer passes every lifecycle event to function1.
                LifecycleEventForwarder lifecycleEventForwarder = new LifecycleEventForwarder(function1);
                lifecycleOwner.getLifecycle().a(lifecycleEventForwarder);
                // Passes the dispose callback, the owner and the same observer instance that was
                // just added into the disposal result.
                return new AccessibilityServiceStateProvider_androidKt$ObserveState$lambda$2$0$$inlined$onDispose$1(function0, lifecycleOwner, lifecycleEventForwarder);
            case 3:
                String str = (String) this.tertiary;
                CoroutineScope coroutineScope2 = (CoroutineScope) this.primary;
                TooltipState tooltipState2 = (TooltipState) this.secondary;
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                // The accessibility action wraps a kind 1 TooltipAction, so triggering it hands
                // the tooltip block to CoroutineLauncher.B and reports TRUE.
                TooltipAction tooltipAction = new TooltipAction(1, coroutineScope2, tooltipState2);
                PropertyReference[] propertyReferenceArr = SemanticsPropertiesKt.a;
                semantics.c(SemanticsActions.c, new AccessibilityAction(str, tooltipAction));
                return Unit.INSTANCE;
            default:
                // Size keeps width and height as float bit patterns in the high and low 32 bits of
                // one long, and the lines below unpack them with a shift and a mask.
                long j = ((Size) obj).a;
                float f5 = TextFieldImplKt.a;
                float floatValue = ((Number) ((State) this.secondary).getValue()).floatValue();
                // Each component is multiplied by the state's factor; for example, 100 by 40
                // scaled by 0.5 gives 50 by 20.
                float intBitsToFloat = Float.intBitsToFloat((int) (j >> 32)) * floatValue;
                float intBitsToFloat2 = Float.intBitsToFloat((int) (j & 4294967295L)) * floatValue;
                MutableState mutableState2 = (MutableState) this.tertiary;
                // The state is written only when a component differs, so a scaled size that has
                // not changed causes no state write.
                if (Float.intBitsToFloat((int) (((Size) mutableState2.getValue()).a >> 32)) != intBitsToFloat || Float.intBitsToFloat((int) (((Size) mutableState2.getValue()).a & 4294967295L)) != intBitsToFloat2) {
                    // Repacks the size by shifting the width bits into the high half and masking
                    // the height bits into the low half, the reverse of the unpacking above.
                    mutableState2.setValue(new Size((Float.floatToRawIntBits(intBitsToFloat2) & 4294967295L) | ((long) Float.floatToRawIntBits(intBitsToFloat) << 32)));
                }
                return Unit.INSTANCE;
        }
    }
}
