/*
 * Provides one Function2 whose invoke switches on the stored variant, and every branch uses the
 * same onClick. Most branches cast the arguments to a Composer and an Integer mask. When
 * composer.z accepts the mask, they call IconKt.a with a resource painter and a ClickableKt.b
 * modifier that carries the callback; otherwise they call composer.k. Four branches instead hand
 * the callback to a screen-level composable, and one invokes it directly. Some icon branches wrap
 * the callback in an ActionHandler or AnalyticsClickHandler, pass the wrapper to composer.A, and
 * reuse what composer.F returns on later calls.
 */
package app.profile;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import app.compose.AnalyticsClickHandler;
import app.compose.lambda.DeleteAccountScreen;
import app.invite.InviteScreenKt;
import app.localization.LanguageScreenKt;
import app.navigation.NavigationButton;
import app.theme.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Shared two-argument lambda: most variants draw a clickable icon that runs {@link #onClick},
 * a few render a whole screen or forward a purchase callback.
 */
public final class IconClickLambda implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 16 each have their own case, and any other value,
     * negative ones included, falls to the default.
     */
    public final int variant;
    /**
     * Callback that every branch forwards: wired straight into the click modifier, wrapped in a
     * handler, passed to a screen composable, or invoked outright in variant 12. It is never
     * checked for null here.
     */
    public final Function0 onClick;

    public IconClickLambda(int variant, Function0 onClick) {
        this.variant = variant;
        this.onClick = onClick;
    }

    /**
     * Stores the same two fields as the two-argument constructor, so both build equivalent
     * instances for a given variant and callback.
     */
    public IconClickLambda(int unused, int variant, Function0 onClick) {
        this.variant = variant;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        Function0 onClick = this.onClick;
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                // The mask is split into its lowest bit and a test that its two low bits are not
                // 2. For example, changed = 2 gives 0 and false, and changed = 3 gives 1 and true.
                // The icon is emitted only when composer.z returns true; otherwise composer.k runs
                // and nothing is drawn on that call.
                if (composer.z(changed & 1, (changed & 3) != 2)) {
                    // Padding value 8 and the raw onClick go straight into ClickableKt.b with no
                    // wrapper. Variants 2, 6 and 11 build exactly this call, so a change here must
                    // be repeated there to keep them alike.
                    IconKt.a(PainterResources_androidKt.a(2131231112, 0, composer), null, ClickableKt.b(PaddingKt.j(Modifier.Companion.b, 8, 0.0f, 0.0f, 0.0f, 14), null, null, false, null, onClick, 28), 0L, composer, 56, 8);
                } else {
                    composer.k();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.z(changed & 1, (changed & 3) != 2)) {
                    // Same as variant 0 except that the clickable modifier starts from the bare
                    // Modifier.Companion.b with no padding call. The default branch repeats this
                    // exact call.
                    IconKt.a(PainterResources_androidKt.a(2131231112, 0, composer), null, ClickableKt.b(Modifier.Companion.b, null, null, false, null, onClick, 28), 0L, composer, 56, 8);
                } else {
                    composer.k();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.z(changed & 1, (changed & 3) != 2)) {
                    IconKt.a(PainterResources_androidKt.a(2131231112, 0, composer), null, ClickableKt.b(PaddingKt.j(Modifier.Companion.b, 8, 0.0f, 0.0f, 0.0f, 14), null, null, false, null, onClick, 28), 0L, composer, 56, 8);
                } else {
                    composer.k();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) first;
                ((Integer) second).getClass();
                // The Integer argument is only unboxed through getClass, which throws
                // NullPointerException on null. Its value is then discarded, and
                // updateChangedFlags(1) is passed on instead.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                // The screen composable receives the raw callback, and this class draws no icon
                // for variants 3, 7, 8 and 10.
                DeleteAccountScreen.DeleteAccountScreen(onClick, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.z(changed & 1, (changed & 3) != 2)) {
                    Painter painter = PainterResources_androidKt.a(2131231112, 0, composer);
                    Modifier modifier = PaddingKt.j(Modifier.Companion.b, 8, 0.0f, 0.0f, 0.0f, 14);
                    // A new ActionHandler with tag 7 is built only when composer.o reports true
                    // for onClick or composer.F returns Composer.Companion.a, and that new handler
                    // is then passed to composer.A. On every other call the object read from F is
                    // reused, so repeated invocations with an unchanged callback allocate no new
                    // wrapper.
                    boolean callbackChanged = composer.o(onClick);
                    Object clickHandler = composer.F();
                    if (callbackChanged || clickHandler == Composer.Companion.a) {
                        clickHandler = new ActionHandler(7, onClick);
                        composer.A(clickHandler);
                    }
                    // The cast to Function0 assumes that F returned a value stored by this branch;
                    // any other type in that slot would fail here with ClassCastException.
                    IconKt.a(painter, null, ClickableKt.b(modifier, null, null, false, null, (Function0) clickHandler, 28), 0L, composer, 56, 8);
                } else {
                    composer.k();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.z(changed & 1, (changed & 3) != 2)) {
                    Painter painter = PainterResources_androidKt.a(2131231112, 0, composer);
                    // Variant 5 is the only one that applies SizeKt.l with 24 on top of its
                    // padding value of 16.
                    Modifier modifier = SizeKt.l(PaddingKt.j(Modifier.Companion.b, 16, 0.0f, 0.0f, 0.0f, 14), 24);
                    boolean callbackChanged = composer.o(onClick);
                    Object clickHandler = composer.F();
                    if (callbackChanged || clickHandler == Composer.Companion.a) {
                        clickHandler = new ActionHandler(10, onClick);
                        composer.A(clickHandler);
                    }
                    // Unlike the other icon branches, this call passes the text "Back" and a color
                    // from AppColors.iconTint() instead of null and 0L. It also uses 3128 and 0 as
                    // the trailing flags where the others use 56 and 8.
                    IconKt.a(painter, "Back", ClickableKt.b(modifier, null, null, false, null, (Function0) clickHandler, 28), AppColors.iconTint(), composer, 3128, 0);
                } else {
                    composer.k();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.z(changed & 1, (changed & 3) != 2)) {
                    IconKt.a(PainterResources_androidKt.a(2131231112, 0, composer), null, ClickableKt.b(PaddingKt.j(Modifier.Companion.b, 8, 0.0f, 0.0f, 0.0f, 14), null, null, false, null, onClick, 28), 0L, composer, 56, 8);
                } else {
                    composer.k();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) first;
                ((Integer) second).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                NavigationButton.NavigationButton(onClick, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) first;
                ((Integer) second).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                InviteScreenKt.InviteScreen(onClick, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.z(changed & 1, (changed & 3) != 2)) {
                    Painter painter = PainterResources_androidKt.a(2131231112, 0, composer);
                    Modifier modifier = PaddingKt.j(Modifier.Companion.b, 20, 0.0f, 0.0f, 0.0f, 14);
                    boolean callbackChanged = composer.o(onClick);
                    Object clickHandler = composer.F();
                    if (callbackChanged || clickHandler == Composer.Companion.a) {
                        // Same caching pattern as variant 4, here with padding value 20 and
                        // ActionHandler tag 16.
                        clickHandler = new ActionHandler(16, onClick);
                        composer.A(clickHandler);
                    }
                    IconKt.a(painter, null, ClickableKt.b(modifier, null, null, false, null, (Function0) clickHandler, 28), 0L, composer, 56, 8);
                } else {
                    composer.k();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) first;
                ((Integer) second).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                LanguageScreenKt.LanguageScreen(onClick, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.z(changed & 1, (changed & 3) != 2)) {
                    IconKt.a(PainterResources_androidKt.a(2131231112, 0, composer), null, ClickableKt.b(PaddingKt.j(Modifier.Companion.b, 8, 0.0f, 0.0f, 0.0f, 14), null, null, false, null, onClick, 28), 0L, composer, 56, 8);
                } else {
                    composer.k();
                }
                return Unit.INSTANCE;
            }
            case 12:
                // Purchase callback (StoreProduct, Map): both arguments are ignored.
                onClick.invoke();
                // This branch does no casts, so arguments of any type, null included, are
                // accepted. The callback's return value is discarded and Unit is returned.
                return Unit.INSTANCE;
            case 13: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.z(changed & 1, (changed & 3) != 2)) {
                    Painter painter = PainterResources_androidKt.a(2131231112, 0, composer);
                    Modifier modifier = PaddingKt.j(Modifier.Companion.b, 16, 0.0f, 0.0f, 0.0f, 14);
                    boolean callbackChanged = composer.o(onClick);
                    Object clickHandler = composer.F();
                    if (callbackChanged || clickHandler == Composer.Companion.a) {
                        // Variants 13 to 16 follow the variant 4 pattern but wrap onClick in
                        // AnalyticsClickHandler. They use tags 8, 10, 11 and 12 and padding values
                        // 16, 20, 20 and none, respectively.
                        clickHandler = new AnalyticsClickHandler(8, onClick);
                        composer.A(clickHandler);
                    }
                    IconKt.a(painter, null, ClickableKt.b(modifier, null, null, false, null, (Function0) clickHandler, 28), 0L, composer, 56, 8);
                } else {
                    composer.k();
                }
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.z(changed & 1, (changed & 3) != 2)) {
                    Painter painter = PainterResources_androidKt.a(2131231112, 0, composer);
                    Modifier modifier = PaddingKt.j(Modifier.Companion.b, 20, 0.0f, 0.0f, 0.0f, 14);
                    boolean callbackChanged = composer.o(onClick);
                    Object clickHandler = composer.F();
                    if (callbackChanged || clickHandler == Composer.Companion.a) {
                        clickHandler = new AnalyticsClickHandler(10, onClick);
                        composer.A(clickHandler);
                    }
                    IconKt.a(painter, null, ClickableKt.b(modifier, null, null, false, null, (Function0) clickHandler, 28), 0L, composer, 56, 8);
                } else {
                    composer.k();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.z(changed & 1, (changed & 3) != 2)) {
                    Painter painter = PainterResources_androidKt.a(2131231112, 0, composer);
                    Modifier modifier = PaddingKt.j(Modifier.Companion.b, 20, 0.0f, 0.0f, 0.0f, 14);
                    boolean callbackChanged = composer.o(onClick);
                    Object clickHandler = composer.F();
                    if (callbackChanged || clickHandler == Composer.Companion.a) {
                        clickHandler = new AnalyticsClickHandler(11, onClick);
                        composer.A(clickHandler);
                    }
                    IconKt.a(painter, null, ClickableKt.b(modifier, null, null, false, null, (Function0) clickHandler, 28), 0L, composer, 56, 8);
                } else {
                    composer.k();
                }
                return Unit.INSTANCE;
            }
            case 16: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.z(changed & 1, (changed & 3) != 2)) {
                    Painter painter = PainterResources_androidKt.a(2131231112, 0, composer);
                    boolean callbackChanged = composer.o(onClick);
                    Object clickHandler = composer.F();
                    if (callbackChanged || clickHandler == Composer.Companion.a) {
                        clickHandler = new AnalyticsClickHandler(12, onClick);
                        composer.A(clickHandler);
                    }
                    // Variant 16 applies no padding, so its clickable modifier starts directly
                    // from Modifier.Companion.b.
                    IconKt.a(painter, null, ClickableKt.b(Modifier.Companion.b, null, null, false, null, (Function0) clickHandler, 28), 0L, composer, 56, 8);
                } else {
                    composer.k();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Reached for every variant outside 0 to 16, and draws the same unpadded,
                // unwrapped icon as variant 1.
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.z(changed & 1, (changed & 3) != 2)) {
                    IconKt.a(PainterResources_androidKt.a(2131231112, 0, composer), null, ClickableKt.b(Modifier.Companion.b, null, null, false, null, onClick, 28), 0L, composer, 56, 8);
                } else {
                    composer.k();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
