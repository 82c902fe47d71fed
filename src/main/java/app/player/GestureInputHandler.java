/*
 * Installs a per-gesture pointer loop for the player surface. It passes the page info and five
 * MutableStates to a LongPressSpeedContinuation, which handles each gesture. The states are held
 * by reference, so writes made during a gesture are visible to anything else holding them.
 */
package app.player;

import androidx.compose.foundation.gestures.ForEachGestureKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public final class GestureInputHandler implements PointerInputEventHandler {
    public final boolean enabled;
    public final VideoSpeed pageInfo;
    public final MutableState pressed;
    public final MutableState dragging;
    public final MutableState offset;
    public final MutableState velocity;
    public final MutableState scope;

    public GestureInputHandler(boolean enabled, VideoSpeed pageInfo, MutableState pressed, MutableState dragging, MutableState offset, MutableState velocity, MutableState scope) {
        this.enabled = enabled;
        this.pageInfo = pageInfo;
        this.pressed = pressed;
        this.dragging = dragging;
        this.offset = offset;
        this.velocity = velocity;
        this.scope = scope;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        // When enabled is true, no gesture loop is installed and the handler completes at once;
        // gestures are tracked only while it is false.
        if (this.enabled) {
            return Unit.INSTANCE;
        }
        Object result = ForEachGestureKt.awaitEachGesture(pointerInputScope, new LongPressSpeedContinuation(this.pageInfo, this.pressed, this.dragging, this.offset, this.velocity, this.scope, null), continuation);
        // Passing COROUTINE_SUSPENDED through lets the caller suspend until the gesture loop ends;
        // any other result is reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
