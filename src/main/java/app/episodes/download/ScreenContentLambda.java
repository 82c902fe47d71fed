/*
 * Pairs a string with a Function0 and, on invoke, sends them to one composable chosen by classId.
 * Case 0 builds an app bar, 1 and 2 build ComingSoonUi rows, 3 is CancelButton, 4 and 5 are the
 * remind and reserved buttons, and any other value goes to CynoRenViews.ReminderButton. Only case
 * 0 reads the incoming changed flags. The other cases unbox the argument and pass a fixed constant
 * through RecomposeScopeImplKt.a.
 */
package app.episodes.download;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.paywall.sheet.ShadowedTextRecompose;
import app.profile.IconClickLambda;
import app.cynoren.CynoRenViews;
import app.ui.components.CancelButton;
import app.ui.components.RemindButtonKt;
import app.ui.components.ReservedButtonKt;
import comingsoon.ComingSoonUi;
import app.theme.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    /**
     * Text handed to the chosen composable. Case 0 wraps it in ShadowedTextRecompose.
     */
    public final String arg;
    /**
     * Callback handed to the chosen composable. Case 0 wraps it in IconClickLambda(5, ...).
     */
    public final Function0 content;
    public final int classId;

    /**
     * The two-argument form fixes classId at 0.
     */
    public ScreenContentLambda(String text, Function0 action) {
        classId = 0;
        this.arg = text;
        content = action;
    }

    /**
     * The third int is not stored; classId comes from the fourth.
     */
    public ScreenContentLambda(String text, Function0 action, int unused, int classId) {
        this.classId = classId;
        this.arg = text;
        content = action;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Function0 onClick = content;
        String text = arg;
        switch (classId) {
            case 0:
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // Example: changed 2 passes false as the second argument of z, because 2 & 3 is 2,
                // while changed 0 or 1 passes true. When z returns false only k runs.
                if (!composer.z(changed & 1, (changed & 3) != 2)) {
                    composer.k();
                } else {
                    PaddingValuesImpl padding = TopAppBarDefaults.a;
                    // The bar colors come from AppColors.topBar() through TopAppBarDefaults.a. The
                    // text lambda and the click lambda, each made by ComposableLambdaKt.b with a
                    // fixed integer, fill the first and third slots of AppBarKt.d.
                    TopAppBarColors colors = TopAppBarDefaults.a(AppColors.topBar(), composer);
                    AppBarKt.d(ComposableLambdaKt.b(1560308840, new ShadowedTextRecompose(text, 3), composer), null, ComposableLambdaKt.b(368650602, new IconClickLambda(5, onClick), composer), null, 0.0F, null, colors, null, null, composer, 390, 442);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer1 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Cases 1, 3 and the default use 7 as the constant, case 2 uses 391, and cases 4
                // and 5 use 1.
                int changed1 = RecomposeScopeImplKt.a(7);
                ComingSoonUi.clickableTextRow(text, onClick, composer1, changed1);
                return Unit.INSTANCE;
            case 2:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed2 = RecomposeScopeImplKt.a(391);
                ComingSoonUi.iconTextRow(text, onClick, composer2, changed2);
                return Unit.INSTANCE;
            case 3:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed3 = RecomposeScopeImplKt.a(7);
                CancelButton.Render(text, onClick, composer3, changed3);
                return Unit.INSTANCE;
            case 4:
                Composer composer4 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed4 = RecomposeScopeImplKt.a(1);
                RemindButtonKt.remindButton(text, onClick, composer4, changed4);
                return Unit.INSTANCE;
            case 5:
                Composer composer5 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed5 = RecomposeScopeImplKt.a(1);
                ReservedButtonKt.reservedButton(text, onClick, composer5, changed5);
                return Unit.INSTANCE;
            default:
                Composer composer6 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed6 = RecomposeScopeImplKt.a(7);
                CynoRenViews.ReminderButton(text, onClick, composer6, changed6);
                return Unit.INSTANCE;
        }
    }
}
