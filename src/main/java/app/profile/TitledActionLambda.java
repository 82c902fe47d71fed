/*
 * Wraps a composable call that takes a title, a text and an action, so it can be re-run as a
 * Function2 of a Composer and a mask. Variant 0 renders through Banner, variant 1 through
 * MissionBindPage, and any other value through SectionHeader.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.paywall.sheet.MissionBindPage;
import app.ui.SectionHeader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for composables taking two strings and an action; variant picks the composable.
 */
public final class TitledActionLambda implements Function2 {
    public final int variant;
    public final String title;
    public final String text;
    public final Function0 onAction;

    public TitledActionLambda(String title, String text, Function0 onAction, int unused, int variant) {
        this.variant = variant;
        this.title = title;
        this.text = text;
        this.onAction = onAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        String text = this.text;
        String title = this.title;
        Function0 onAction = this.onAction;
        int variant = this.variant;
        Composer composer = (Composer) first;
        ((Integer) second).getClass();
        // The mask argument is only unboxed via getClass, which throws on null. Its value is
        // ignored, and fresh flags come from updateChangedFlags.
        switch (variant) {
            case 0: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                Banner.renderBanner(title, text, onAction, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                MissionBindPage.showBindScreen(title, text, onAction, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default:
                // Unlike variants 0 and 1, this branch passes updateChangedFlags(7) rather than
                // updateChangedFlags(1).
                SectionHeader.renderSectionHeader(title, text, onAction, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
        }
    }
}
