/*
 * Restart lambda for two composables, chosen by kind: kind 0 re-runs
 * BottomSheetsKt.PageSelectionSheet and kind 1 re-runs AlertDialogKt.d. The fields are untyped
 * slots whose meaning depends on which constructor filled them, and invoke casts them back to the
 * types that constructor stored. Calling it with a Composer and an Integer repeats the composable
 * call with the captured values.
 */
package app.player;


import androidx.compose.material3.AlertDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.DialogProperties;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogComposable implements Function2 {
    /**
     * Fixed by the constructor, 1 for the dialog form and 0 for the page selection form; invoke
     * treats any value other than 0 as the dialog form.
     */
    public final int kind;
    public final Object onDismiss;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * Holds the dialog's changed flags in kind 1, but in kind 0 it is the plain int passed as the
     * fourth PageSelectionSheet argument.
     */
    public final int arg4;
    public final int arg5;

    // DialogComposable for AlertDialogKt.d
    public DialogComposable(
            Function0 onDismiss,
            Modifier modifier,
            DialogProperties properties,
            ComposableLambdaImpl content,
            int changed,
            int changedMask
    ) {
        this.kind = 1;
        this.onDismiss = onDismiss;
        this.arg1 = modifier;
        this.arg2 = properties;
        this.arg3 = content;
        this.arg4 = changed;
        this.arg5 = changedMask;
    }

    // DialogComposable for BottomSheetsKt.PageSelectionSheet
    public DialogComposable(
            Function1 onDismiss,
            VideoState item,
            EpisodeState list,
            int changed,
            Function1 modifier,
            int changedMask
    ) {
        this.kind = 0;
        this.onDismiss = onDismiss;
        // The sheet form fills the slots in a different order from the dialog form; the casts in
        // invoke rely on exactly this layout.
        this.arg2 = item;
        this.arg3 = list;
        this.arg4 = changed;
        this.arg1 = modifier;
        this.arg5 = changedMask;
    }

    public Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Function1 f0 = (Function1) this.onDismiss;
                VideoState item = (VideoState) this.arg2;
                EpisodeState list = (EpisodeState) this.arg3;
                Function1 f2 = (Function1) this.arg1;
                Composer $composer = (Composer) p1;
                ((Number) p2).intValue();
                // In the sheet form arg5 gets its low bit set and goes through updateChangedFlags,
                // while arg4 passes through unchanged.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg5 | 1);
                BottomSheetsKt.PageSelectionSheet(f0, item, list, this.arg4, f2, $composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Function0 f0 = (Function0) this.onDismiss;
                Modifier modifier = (Modifier) this.arg1;
                DialogProperties dialogProperties = (DialogProperties) this.arg2;
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.arg3;
                Composer $composer = (Composer) p1;
                ((Number) p2).intValue();
                // In the dialog form the roles swap: arg4 is the value updated through
                // updateChangedFlags and arg5 is passed raw.
                AlertDialogKt.d(f0, modifier, dialogProperties, composableLambdaImpl, $composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.arg4 | 1), this.arg5);
                return Unit.INSTANCE;
            }
        }
    }
}
