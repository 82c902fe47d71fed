/*
 * Composer-and-int callback that re-calls one of three composables with a stored Modifier and
 * boolean. Variant 0 shows DeleteSeriesDialog, variant 1 calls PayWallScreens.showPayWallContent,
 * and 2 or any other value calls NewReleasesKt.newReleasesContent.
 */
package app.paywall2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import newreleases.NewReleasesKt;

public final class ScreenContentComposable implements Function2 {

    public final int variant;
    
    public final boolean enabled;
    
    public final Modifier modifier;

    /**
     * Always builds the new-releases case; the int argument is not stored.
     */
    public ScreenContentComposable(Modifier modifier, boolean enabled, int ignored)
    {
        this.variant = 2;
        this.modifier = modifier;
        this.enabled = enabled;
    }

    /**
     * The first int argument is not stored; only variant is kept.
     */
    public ScreenContentComposable(boolean enabled, Modifier modifier, int ignored, int variant)
    {
        this.variant = variant;
        this.enabled = enabled;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object changed)
    {
        // The incoming change bits are unboxed and then replaced in every branch, so the argument
        // must be a non-null Integer, yet its value has no effect.
        Integer changedBitmask = ((Integer) changed).intValue();
        Composer row = ((Composer) composer);
        switch (this.variant){
            case 0:
            {
                changedBitmask = RecomposeScopeImplKt.updateChangedFlags(1);
                DeleteSeriesDialog.show(changedBitmask, row, modifier, enabled);
                break;
            }
            case 1:
            {
                changedBitmask = RecomposeScopeImplKt.updateChangedFlags(1);
                PayWallScreens.showPayWallContent(changedBitmask, row, modifier, enabled);
                break;
            }
            default:
            {
                // The new-releases branch passes updateChangedFlags(49), while the other two
                // branches pass updateChangedFlags(1).
                changedBitmask = RecomposeScopeImplKt.updateChangedFlags(49);
                NewReleasesKt.newReleasesContent(changedBitmask, row, modifier, enabled);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
