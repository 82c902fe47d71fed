/*
 * Emits a bordered square box and draws an inner filled square only when enabled is true. It then
 * records a kind-0 BackHandlerLambda so the same call can be replayed with the original flags. Bit
 * 2 of i2 marks the modifier as defaulted, and Modifier.Companion then takes its place. Bits of i
 * combine with per-argument checks into i3, which decides whether the body runs.
 */
package app.series.ui;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;

public abstract class StyledBox {
    public static final void renderBorderedBox(final boolean enabled, Modifier modifier, Composer composer, int i, final int i2) {
        int i3;
        ComposerImpl impl = composer.v(-554292136);
        // When the bits under mask 6 of i are clear, ORs in 4 or 2 depending on the check made on
        // enabled; otherwise i is used as given.
        if ((i & 6) == 0) {
            i3 = (impl.q(enabled) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i2 & 2) != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= impl.o(modifier) ? 32 : 16;
        }
        // Worked case: with i and i2 both 0 and both checks false, i3 = 2 | 16 = 18, and 18 & 19
        // equals 18, so the second argument is false. A true check on enabled gives 4 | 16 = 20,
        // and 20 & 19 is 16, so the second argument is true.
        if (impl.z(i3 & 1, (i3 & 19) != 18)) {
            Modifier.Companion companion = Modifier.Companion.b;
            if ((i2 & 2) != 0) {
                modifier = companion;
            }
            // The modifier passes through SizeKt with 24, BorderKt with 1.5f plus a fixed color
            // and shape, and PaddingKt with 4.5f, in that order.
            Modifier sized = SizeKt.l(modifier, 24);
            long borderColor = ColorKt.d(4285361517L);
            RoundedCornerShape shape = RoundedCornerShapeKt.a;
            Modifier border = BorderKt.a(sized, 1.5f, borderColor, shape);
            Modifier bordered = PaddingKt.f(border, 4.5f);
            MeasurePolicy maybeCachedBoxMeasurePolicy = BoxKt.d(Alignment.Companion.a, false);
            int keyHash = Long.hashCode(impl.T);
            PersistentCompositionLocalMap localMap = impl.P();
            Modifier materialized = ComposedModifierKt.c(impl, bordered);
            ComposeUiNode.I8.getClass();
            Function0 function0 = ComposeUiNode.Companion.b;
            impl.j();
            if (impl.S) {
                impl.J(function0);
            } else {
                impl.f();
            }
            Updater.d(impl, maybeCachedBoxMeasurePolicy, ComposeUiNode.Companion.f);
            Updater.d(impl, localMap, ComposeUiNode.Companion.e);
            Updater.a(impl, keyHash, ComposeUiNode.Companion.g);
            Updater.c(impl, ComposeUiNode.Companion.h);
            Updater.d(impl, materialized, ComposeUiNode.Companion.d);
            if (enabled) {
                impl.p(-1579917185);
                // The inner square uses 15, a second fixed color, and the same shape as the
                // border.
                BoxKt.a(BackgroundKt.b(SizeKt.l(companion, 15), ColorKt.d(4294916409L), shape), impl, 0);
            } else {
                impl.p(-1580770460);
            }
            impl.U(false);
            impl.U(true);
        } else {
            impl.k();
        }
        RecomposeScopeImpl scope = impl.W();
        if (scope != null) {
            // Captures i and i2 unchanged rather than i3, along with the modifier as it stands
            // here. If the body was skipped, a defaulted modifier was not replaced, but i2 still
            // carries bit 2, so the replay substitutes Modifier.Companion again.
            scope.d = new BackHandlerLambda(i, i2, modifier, 0, enabled);
        }
    }
}
