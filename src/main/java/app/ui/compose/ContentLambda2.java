/*
 * Re-invokes one of three badge composables with the captured text and modifier. Variant 0 draws
 * CoinBadge, variant 1 DiscountBadge, and any other variant showGradientBadge. Each gets the mask
 * from updateChangedFlags(7) in place of the incoming integer.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.paywall2.PayWallComposables;
import app.paywall2.PayWallScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda2 implements Function2 {
    public final int variant;
    public final String text;
    public final Modifier modifier;

    public ContentLambda2(String text, Modifier modifier, int flags, int variant) {
        this.variant = variant;
        this.text = text;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(7);
        switch (variant) {
            case 0:
                // All three callees take their arguments in the order changed, composer, modifier,
                // text.
                CoinBadgeKt.CoinBadge(changed, composer, this.modifier, this.text);
                return Unit.INSTANCE;
            case 1:
                PayWallComposables.DiscountBadge(changed, composer, this.modifier, this.text);
                return Unit.INSTANCE;
            default:
                PayWallScreens.showGradientBadge(changed, composer, this.modifier, this.text);
                return Unit.INSTANCE;
        }
    }

    /**
     * This constructor fixes the variant to 0, so instances built with it always render CoinBadge.
     */
    public ContentLambda2(Modifier modifier, String text, int flags) {
        this.variant = 0;
        this.modifier = modifier;
        this.text = text;
    }
}
