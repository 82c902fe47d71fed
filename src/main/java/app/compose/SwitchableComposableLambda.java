/*
 * Replays either ShadowedText.drawSubtitle or PredictiveBackHandlerKt.a as a Function2, depending
 * on which constructor built the instance. content holds a String for kind 0 and a Function2 for
 * kind 1, and invoke casts it back accordingly. Both branches forward enabled and derive their
 * last argument from changedBits | 1.
 */
package app.compose;

import androidx.activity.compose.PredictiveBackHandlerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchableComposableLambda implements Function2 {

    // 0: shadowed text, 1: predictive back handler
    public final int kind;
    public final Object content;
    public final boolean enabled;
    public final int changedBits;

    /**
     * The two constructors differ in parameter order: the int comes first for the subtitle form
     * and the boolean first for the back-handler form. That ordering is what lets the call site
     * pick kind.
     */
    public SwitchableComposableLambda(int changedBits, String content, boolean enabled) {
        this.kind = 0;
        this.content = content;
        this.enabled = enabled;
        this.changedBits = changedBits;
    }

    public SwitchableComposableLambda(boolean enabled, Function2 content, int changedBits) {
        this.kind = 1;
        this.enabled = enabled;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0: {
                String content = (String) this.content;
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int a = RecomposeScopeImplKt.a(changedBits | 1);
                ShadowedText.drawSubtitle(content, enabled, composer, a);
                return Unit.INSTANCE;
            }
            default: {
                // The stored Function2 is passed to PredictiveBackHandlerKt.a uncalled.
                Function2 content = (Function2) this.content;
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();
                int a = RecomposeScopeImplKt.a(changedBits | 1);
                PredictiveBackHandlerKt.a(enabled, content, composer, a);
                return Unit.INSTANCE;
            }
        }
    }
}
