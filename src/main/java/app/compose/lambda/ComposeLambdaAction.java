/*
 * Holds up to four object arguments and one int, and on invoke replays the call that kind selects.
 * Every kind except 5 calls a composable screen or helper, passing firstArg as the Composer and a
 * changed mask derived from changed. Kind 5 instead builds an OnPurchaseCompleted event from a
 * store transaction and customer info, and sends it to a PaywallSheetViewModel. Each constructor
 * decides which argument lands in which field, and invoke must read each field back with a
 * matching cast.
 */
package app.compose.lambda;

import app.dubbed.DubbedScreens;
import app.dubbed.DubbedState;
import app.exclusive.ExclusiveScreen;
import app.exclusive.ExclusiveState;
import app.flow.EffectFlow;
import app.invite.InviteScreenKt;
import app.invite.InviteState;
import app.invite.InviteViewModel;
import app.localization.LanguageScreenKt;
import app.localization.LanguageState;
import app.model3.SeriesDetail;
import app.navigation.NavDispatcher;
import app.paywall.OnPurchaseCompleted;
import app.paywall.PayWallState;
import app.paywall.PaywallAction;
import app.paywall.PaywallSheetViewModel;
import app.paywall.StartPaymentProcess;
import app.paywall2.PayWallScreens;
import app.player.Player2;
import home.HomeAction;
import newreleases.NewReleasesKt;
import newreleases.NewReleasesState;
import otp.OtpScreenKt;
import trending.TrendingScreenKt;
import trending.TrendingState;

import androidx.compose.material3.TooltipState;
import androidx.compose.material3.internal.BasicTooltipKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.models.StoreTransaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/* Keeps the arguments of a composable call so it can be replayed; kind selects which call is made. */
public final class ComposeLambdaAction implements Function2 {
    /**
     * Branch selector for invoke: values 0 to 11 pick specific calls, and any other value falls
     * through to the new-releases content.
     */
    public final int kind;
    /**
     * The fields first, second, third and fourth are named by storage slot, not by the position
     * they take in the target call; kind 4, for example, passes third before second.
     */
    public final Object first;
    /**
     * Usually the Compose changed mask of the original call. Kind 5 turns it into a string for the
     * purchase event, and kind 9 passes it to OtpScreen as a plain int argument.
     */
    public final int changed;
    public final Object third;
    public final Object second;
    public final Object fourth;

    /**
     * Kind 4, footer links: invoke hands third, second and fourth to showFooterLinks in that
     * order.
     */
    public ComposeLambdaAction(PayWallState first, Function0 third, Function0 second, Function0 fourth, int changed) {
        this.kind = 4;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.changed = changed;
    }

    /**
     * Kind 5: seriesDetail goes into fourth and player2 into third. Invoke reads the stored action
     * back as a StartPaymentProcess, so it must be one by the time invoke runs.
     */
    public ComposeLambdaAction(PaywallSheetViewModel first, final PaywallAction paywallAction, final SeriesDetail seriesDetail, final int changed, final Player2 player2) {
        this.kind = 5;
        this.first = first;
        this.second = paywallAction;
        this.fourth = seriesDetail;
        this.changed = changed;
        this.third = player2;
    }

    public ComposeLambdaAction(Boolean flag, Object key, LifecycleOwner lifecycleOwner, Function1 effects, int changed) {
        this.kind = 8;
        this.first = flag;
        this.second = key;
        this.third = lifecycleOwner;
        this.fourth = effects;
        this.changed = changed;
    }

    /**
     * The caller chooses the kind here. The parameter order is second, fourth, third, so callers
     * must pass the objects in that order to reach the fields that invoke expects.
     */
    public ComposeLambdaAction(Object first, Object second, Object fourth, Object third, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.changed = changed;
    }



    public ComposeLambdaAction(Object first, Function1 fourth, Function0 third, Function1 second, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.fourth = fourth;
        this.third = third;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Kind 9: changed here carries an OtpScreen argument, not a changed mask, and navController is
     * kept in second.
     */
    public ComposeLambdaAction(String first, int changed, Function0 third, NavDispatcher navController, Function0 fourth, int flags) {
        this.kind = 9;
        this.first = first;
        this.changed = changed;
        this.third = third;
        this.second = navController;
        this.fourth = fourth;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object firstArg, Object secondArg) {
        switch (this.kind) {
            case 0:
                // The low bit is set on changed before updateChangedFlags maps it into the mask
                // passed on; the other composable branches repeat this pattern.
                DeleteAccountScreen.DeleteAccountContent((DeleteAccountState) this.first, (EffectFlow) this.second, (Function1) this.fourth, (Function0) this.third, (Composer) firstArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                TrendingScreenKt.TrendingContent((TrendingState) this.first, (Function1) this.fourth, (Function0) this.third, (HomeAction) this.second, (Composer) firstArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                InviteScreenKt.InviteScaffold((InviteState) this.first, (InviteViewModel) this.second, (Function1) this.fourth, (Function0) this.third, (Composer) firstArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                LanguageScreenKt.LanguageContent((LanguageState) this.first, (EffectFlow) this.second, (Function1) this.fourth, (Function0) this.third, (Composer) firstArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                PayWallScreens.showFooterLinks((PayWallState) this.first, (Function0) this.third, (Function0) this.second, (Function0) this.fourth, (Composer) firstArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5: {
                // Purchase callback: reports the finished purchase to the paywall view model
                StartPaymentProcess payment = (StartPaymentProcess) this.second;
                SeriesDetail seriesDetail = (SeriesDetail) this.fourth;
                // The player's content id may be null, in which case it is sent as an empty
                // string.
                String contentId = ((Player2) this.third).contentId;
                ((PaywallSheetViewModel) this.first).onUiEvent(new OnPurchaseCompleted(payment.selectedPackage, (StoreTransaction) firstArg, (CustomerInfo) secondArg, seriesDetail != null ? seriesDetail.seriesId : null, String.valueOf(this.changed), contentId == null ? "" : contentId, payment.storeProduct));
                return (Unit) Unit.INSTANCE;
            }
            case 6:
                BasicTooltipKt.c((TooltipState) this.first, (MutableState) this.second, (Modifier) this.fourth, (ComposableLambdaImpl) this.third, (Composer) firstArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                ((ComposableLambdaImpl) this.first).invoke(this.second, this.fourth, this.third, (Composer) firstArg, RecomposeScopeImplKt.updateChangedFlags(this.changed) | 1);
                return (Unit) Unit.INSTANCE;
            case 8:
                LifecycleEffectKt.a((Boolean) this.first, this.second, (LifecycleOwner) this.third, (Function1) this.fourth, (Composer) firstArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return (Unit) Unit.INSTANCE;
            case 9:
                // The mask is built from the constant 1 because changed is used as the screen's
                // own int argument.
                OtpScreenKt.OtpScreen((String) this.first, this.changed, (Function0) this.third, (NavDispatcher) this.second, (Function0) this.fourth, (Composer) firstArg, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 10:
                DubbedScreens.DubbedContent((DubbedState) this.first, (Function1) this.fourth, (Function0) this.third, (HomeAction) this.second, (Composer) firstArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 11:
                ExclusiveScreen.renderExclusive((ExclusiveState) this.first, (Function1) this.fourth, (Function0) this.third, (HomeAction) this.second, (Composer) firstArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Reached for kind 12 or any other value outside 0 to 11.
            default:
                NewReleasesKt.NewReleasesContent((NewReleasesState) this.first, (Function1) this.fourth, (Function0) this.third, (HomeAction) this.second, (Composer) firstArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return (Unit) Unit.INSTANCE;
        }
    }
}
