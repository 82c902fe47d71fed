/*
 * Composer-and-int callback that re-calls one of two composables with arguments captured at
 * construction. The constructor that is used fixes variant: the first gathers paywall arguments
 * for PayWallScreens.showPayWall, and the second gathers navigation host arguments for
 * NavHostKt.b. Both share generically named Object fields, and invoke casts them back in the order
 * each constructor stored them.
 */
package app.paywall2;


import app.model3.SeriesDetail;

import app.paywall.PayWallState;
import app.paywall.PaywallSheetViewModel;

import app.player.AdInfo2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NavHostComposable implements Function2 {
    /**
     * In variant 0 viewModel holds the PayWallState, route the SeriesDetail and modifier the
     * PaywallSheetViewModel. The fields from alignment through onPrivacy hold five Function0
     * callbacks, and onRestore holds the AdInfo2.
     */
    public final Object viewModel;
    public final Object route;
    public final Object modifier;
    public final Object alignment;
    public final Object params;
    public final Object onBack;
    public final Object onTerms;
    public final Object onPrivacy;
    public final Object onRestore;
    public final Function1 onDismiss;
    public final int variant;

    /**
     * The trailing int is not stored; invoke always passes updateChangedFlags(1) instead.
     */
    public NavHostComposable(PayWallState payWallState, SeriesDetail seriesDetail, PaywallSheetViewModel paywallSheetViewModel, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, AdInfo2 adInfo2, Function1 function1, int i) {
        this.variant = 0;
        this.viewModel = payWallState;
        this.route = seriesDetail;
        this.modifier = paywallSheetViewModel;
        this.alignment = function0;
        this.params = function02;
        this.onBack = function03;
        this.onTerms = function04;
        this.onPrivacy = function05;
        this.onRestore = adInfo2;
        this.onDismiss = function1;
    }

    /**
     * This trailing int is not stored either, and route is kept as a plain Object and passed on
     * without a cast.
     */
    public NavHostComposable(NavHostController navHostController, Object route, Modifier modifier, Alignment alignment, Map map, Function1 onDismiss, Function1 onBack, Function1 function15, Function1 function16, Function1 function17, int i) {
        this.variant = 1;
        this.viewModel = navHostController;
        this.route = route;
        this.modifier = modifier;
        this.alignment = alignment;
        this.params = map;
        this.onDismiss = onDismiss;
        this.onBack = onBack;
        this.onTerms = function15;
        this.onPrivacy = function16;
        this.onRestore = function17;
    }

    /**
     * The second argument is never read. The casts hold only because one constructor sets both the
     * variant and the stored types; moving a value between constructors would fail here with a
     * ClassCastException.
     */
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                PayWallState payWallState = (PayWallState) this.viewModel;
                SeriesDetail seriesDetail = (SeriesDetail) this.route;
                PaywallSheetViewModel paywallSheetViewModel = (PaywallSheetViewModel) this.modifier;
                Function0 function0 = (Function0) this.alignment;
                Function0 function02 = (Function0) this.params;
                Function0 function03 = (Function0) this.onBack;
                // The arguments follow constructor order: the three state objects, the five
                // Function0 callbacks, the AdInfo2, then the Function1, the composer and the
                // flags.
                PayWallScreens.showPayWall(payWallState, seriesDetail, paywallSheetViewModel, function0, function02, function03, (Function0) this.onTerms, (Function0) this.onPrivacy, (AdInfo2) this.onRestore, this.onDismiss, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                NavHostController navHostController = (NavHostController) this.viewModel;
                Modifier modifier = (Modifier) this.modifier;
                Alignment alignment = (Alignment) this.alignment;
                Map map = (Map) this.params;
                Function1 onBack = (Function1) this.onBack;
                // Passes the controller, route, modifier, alignment, map and five Function1s in
                // constructor order, then the composer and the flags.
                NavHostKt.b(navHostController, this.route, modifier, alignment, map, this.onDismiss, onBack, (Function1) this.onTerms, (Function1) this.onPrivacy, (Function1) this.onRestore, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
