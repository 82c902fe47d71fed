/*
 * Composer-and-int callback that re-calls one of two composables with the arguments it captured.
 * The constructor that is used fixes variant: the first stores paywall route arguments (variant 0,
 * showPayWallRoute) and the second stores episode sheet arguments (variant 1,
 * EpisodeActionsSheet). The fields are typed Object so both argument sets fit one shape, and
 * invoke casts them back. Those casts hold only because each constructor fills the fields with the
 * matching types.
 */
package app.paywall2;

import app.model3.SeriesDetail;

import app.paywall.SharedPayWallViewModel;

import app.paywall3.EventSink;

import app.player.AdInfo2;
import app.player.BottomSheetsKt;
import app.player.Player2;
import app.player.PlayerUiState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dev.shorten.ui.paywal.Action;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionComposable implements Function2 {

    public final Object target;
    public final Object action;
    public final Object onClick;
    public final Object model;
    public final Object callback;
    public final Object scope;
    public final Object onDismiss;
    public final Function1 onAction;
    
    public final int variant;
    
    /**
     * Change bitmask of the original call; invoke ORs in 1 and passes the result through
     * updateChangedFlags before re-calling.
     */
    public final int changed;
    
    /**
     * Holds the int constructor argument named variant, not this.variant; it is forwarded as the
     * int parameter of either composable.
     */
    public final int flags;

    public ActionComposable(SharedPayWallViewModel target, Action action, Player2 onClick, EventSink model, SeriesDetail callback, int variant, Object scope, AdInfo2 onDismiss, Function1 onAction, int changed)
    {
        this.variant = 0;
        this.target = target;
        this.action = action;
        this.onClick = onClick;
        this.model = model;
        this.callback = callback;
        this.flags = variant;
        this.scope = scope;
        this.onDismiss = onDismiss;
        this.onAction = onAction;
        this.changed = changed;
    }

    public ActionComposable(PlayerUiState target, int variant, Function1 onAction, Function1 action, Function2 onClick, Function0 model, Function0 callback, Function0 scope, Function0 onDismiss, int changed)
    {
        this.variant = 1;
        this.target = target;
        this.flags = variant;
        this.onAction = onAction;
        this.action = action;
        this.onClick = onClick;
        this.model = model;
        this.callback = callback;
        this.scope = scope;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    /**
     * The second argument is not read; only the composer is used, together with the stored changed
     * bits.
     */
    @Override
    public final Object invoke(Object composer, Object changed)
   {
        Composer row = ((Composer) composer);
        switch (this.variant){
            case 0:
            {
                int changedFlag = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The argument order must match showPayWallRoute's signature, with row and the
                // updated flags last.
                PayWallScreens.showPayWallRoute(
                        (SharedPayWallViewModel) target,
                        (Action) action,
                        (Player2)onClick,
                        (EventSink)model,
                        (SeriesDetail)callback,
                        (int) flags,
                        scope,
                        (AdInfo2)onDismiss,
                        (Function1) onAction, row, changedFlag);
                break;
            }
            default:
            {
                int changedFlag = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Example: with changed 0 the flag passed is updateChangedFlags(1); the sheet gets
                // the stored state, the flags int and the seven callbacks in constructor order.
                BottomSheetsKt.EpisodeActionsSheet(
                        (PlayerUiState)target,
                        (int) flags,
                        (Function1) onAction,
                        (Function1)action,
                        (Function2) onClick,
                        (Function0)model,
                        (Function0)callback,
                        (Function0)scope,
                        (Function0)onDismiss, row, changedFlag);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
