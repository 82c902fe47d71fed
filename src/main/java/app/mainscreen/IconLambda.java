/*
 * Compose content lambda with two bodies, chosen by kind. Kind 0, set by the first constructor,
 * draws the painter for resId: as a tinted Icon coloured by enabled when tinted is true, otherwise
 * as a plain Image, with contentDescription as its text in both cases. Kind 1, set by the second
 * constructor, reuses the same fields to pass tinted, enabled, an onChange callback and a changed
 * value to AnimatedPlayPause.
 */
package app.mainscreen;

import app.theme.AppColors;

import androidx.compose.foundation.ImageKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.res.PainterResources_androidKt;

import app.compose.AnimatedPlayPauseKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IconLambda implements Function2 {
    // Selects which of the two bodies below runs; the fields are read per kind.
    public final int kind;
    /**
     * Holds a String for kind 0 and the onChange Function1 for kind 1; each branch casts it to
     * match.
     */
    public final Object contentDescription;
    public final boolean enabled;
    /**
     * A drawable resource id for kind 0; for kind 1 it carries the changed flags.
     */
    public final int resId;
    public final boolean tinted;

    public IconLambda(boolean tinted, int resId, String contentDescription, boolean enabled) {
        this.kind = 0;
        this.resId = resId;
        this.tinted = tinted;
        this.contentDescription = contentDescription;
        this.enabled = enabled;
    }

    public IconLambda(boolean tinted, boolean enabled, Function1 onChange, int changed) {
        this.kind = 1;
        this.tinted = tinted;
        this.enabled = enabled;
        this.contentDescription = onChange;
        this.resId = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        switch (kind) {
            case 0:
                // composer.z receives bit 0 of changed and whether the low two bits differ from 2.
                // For example, changed = 2 gives 0 and false, and changed = 3 gives 1 and true.
                if (composer.z(changed & 1
                        , (3 & changed) != 2)) {
                    if (this.tinted) {
                        composer.p(-1921534342);
                        IconKt.a(PainterResources_androidKt.a(this.resId, 0, composer), (String) this.contentDescription, null, this.enabled ? AppColors.enabledTint() : AppColors.disabledTint(), composer, 8, 4);
                        composer.m();
                    } else {
                        composer.p(-1921531049);
                        ImageKt.a(PainterResources_androidKt.a(this.resId, 0, composer), (String) this.contentDescription, null, null, null, 0.0f, composer, 8, 124);
                        composer.m();
                    }
                } else {
                    composer.k();
                }

                return Unit.INSTANCE;
            default:
                // OR-ing 1 sets bit 0 of the stored value before the conversion, so 4 becomes 5,
                // while 5 stays 5.
                int changedFlags = RecomposeScopeImplKt.a(this.resId | 1);
                AnimatedPlayPauseKt.AnimatedPlayPause(this.tinted, this.enabled, (Function1) this.contentDescription, composer, changedFlags);
                return Unit.INSTANCE;
        }
    }
}
