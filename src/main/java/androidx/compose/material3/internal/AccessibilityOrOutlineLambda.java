/*
 * One Function1 type with three roles chosen by kind, where subject and extra mean something
 * different in each. Kind 0 reacts to lifecycle events and passes the accessibility manager to the
 * listener's n on resume. Kind 1 runs in a draw-cache scope: it builds the shape's outline for the
 * current size and layout direction, then registers a kind 2 instance holding that outline and the
 * colour producer. Kind 2 draws that outline with the producer's colour.
 */
package androidx.compose.material3.internal;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.OutlineKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.lifecycle.Lifecycle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AccessibilityOrOutlineLambda implements Function1 {
    public final int kind;
    public final Object subject;
    public final Object extra;

    public AccessibilityOrOutlineLambda(int i, Object obj, Object obj2) {
        this.kind = i;
        this.subject = obj;
        this.extra = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        final int i = this.kind;
        final Object obj2 = this.extra;
        Object obj3 = this.subject;
        switch (i) {
            case 0:
                final Listener listener = (Listener) obj3;
                // Only ON_RESUME causes the call; every other event just returns Unit.
                if (((Lifecycle.Event) obj) == Lifecycle.Event.ON_RESUME) {
                    listener.n((AccessibilityManager) obj2);
                }
                return Unit.INSTANCE;
            case 1:
                final Shape shape = (Shape) obj3;
                final ColorProducer colorProducer = (ColorProducer) obj2;
                final CacheDrawScope cacheDrawScope = (CacheDrawScope) obj;
                float f = TextFieldImplKt.a;
                // The outline is built here, outside the draw lambda, so the kind 2 instance draws
                // the captured outline and does not rebuild it.
                final Outline outline = shape.a(cacheDrawScope.b.d(), cacheDrawScope.b.getLayoutDirection(), cacheDrawScope);
                return cacheDrawScope.e(new AccessibilityOrOutlineLambda(2, outline, colorProducer));
            default:
                Outline outline2 = (Outline) obj3;
                ColorProducer colorProducer2 = (ColorProducer) obj2;
                DrawScope drawScope = (DrawScope) obj;
                float f2 = TextFieldImplKt.a;
                // The colour is read through a() at draw time, so a new colour is picked up
                // without building a new outline.
                OutlineKt.a(drawScope, outline2, colorProducer2.a());
                return Unit.INSTANCE;
        }
    }
}
