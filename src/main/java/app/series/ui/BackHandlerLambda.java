/*
 * Holds the arguments of one composable call so it can be replayed later with a Composer.
 * StyledBox stores a kind-0 instance so renderBorderedBox runs again with the same enabled flag,
 * modifier and flags. Any other kind replays BackHandlerKt.a with enabled and a Function0 taken
 * from content.
 */
package app.series.ui;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BackHandlerLambda implements Function2 {
    public final int kind;
    public final boolean enabled;
    /**
     * Cast according to kind: a Modifier for kind 0 and a Function0 for any other kind, so the
     * caller must pair kind with the right content type.
     */
    public final Object content;
    public final int changed;
    public final int defaultFlags;

    public BackHandlerLambda(int changed, int defaultFlags, Object content, int kind, boolean enabled) {
        this.kind = kind;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                Modifier modifier = (Modifier) content;
                // ORs in the lowest bit before the value goes to RecomposeScopeImplKt.a; for
                // example, changed 6 becomes 7.
                int i = changed | 1;
                int flags = i;
                boolean selected = enabled;
                StyledBox.renderBorderedBox(selected, modifier, composer, RecomposeScopeImplKt.a(flags), defaultFlags);
                return Unit.INSTANCE;
            }

            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                Function0 action = (Function0) content;
                BackHandlerKt.a(enabled, action, composer, RecomposeScopeImplKt.a(changed | 1), defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
