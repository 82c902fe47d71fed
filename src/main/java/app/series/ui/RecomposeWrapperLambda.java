/*
 * Replays a DynamicTabBindingsKt composable with a captured DownloadsState, Function1 and
 * Function0. Kind 0 selects DynamicTabBindings and any other kind selects RegionContent; both take
 * the same three values in the same order, followed by the Composer.
 */
package app.series.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RecomposeWrapperLambda implements Function2 {
    public final int kind;
    public final DownloadsState state;
    public final Function1 callback;
    public final Function0 action;
    /**
     * Flags forwarded to RecomposeScopeImplKt.a after the lowest bit is ORed in, so 4 becomes 5
     * and 5 stays 5.
     */
    public final int changed;

    public RecomposeWrapperLambda(DownloadsState downloadsState, Function1 function1, Function0 function0, int changed, int kind) { this.kind = kind; this.state = downloadsState; this.callback = function1; this.action = function0; this.changed = changed; }

    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int i = this.changed | 1;
                DynamicTabBindingsKt.DynamicTabBindings(this.state, this.callback, this.action, composer, RecomposeScopeImplKt.a(i));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Uses the same flag step as the kind-0 branch; only the target composable
                // differs.
                int i2 = this.changed | 1;
                DynamicTabBindingsKt.RegionContent(this.state, this.callback, this.action, composer2, RecomposeScopeImplKt.a(i2));
                return Unit.INSTANCE;
            }
        }
    }
}
