/*
 * Composer-and-int callback that re-calls PayWallScreens.showAdUnlockCard with the title,
 * subtitle, label, timeout, AdInfo2, view model and action callback it captured.
 */
package app.paywall2;

import app.paywall.PaywallSheetViewModel;

import app.player.AdInfo2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaywallContentComposable implements Function2 {
    public final String title;
    public final String subtitle;
    public final String label;
    public final long timeout;
    public final AdInfo2 colors;
    public final PaywallSheetViewModel state;
    public final Function1 onAction;
    /**
     * Change bitmask of the original call; invoke ORs in 1 before calling updateChangedFlags.
     */
    public final int flags;

    public PaywallContentComposable(String str, String str2, String str3, long j, AdInfo2 adInfo2, PaywallSheetViewModel paywallSheetViewModel, Function1 function1, int i) {
        this.title = str;
        this.subtitle = str2;
        this.label = str3;
        this.timeout = j;
        this.colors = adInfo2;
        this.state = paywallSheetViewModel;
        this.onAction = function1;
        this.flags = i;
    }

    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer: the next statement casts and unboxes it,
        // so null or another type throws, and then the value is discarded.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Example: stored flags 0 become updateChangedFlags(1); the stored flags are used, never
        // the incoming int.
        PayWallScreens.showAdUnlockCard(this.title, this.subtitle, this.label, this.timeout, this.colors, this.state, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
