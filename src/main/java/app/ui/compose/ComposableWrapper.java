/*
 * Compose callback that redraws one of five composables selected by $type. It stores their
 * arguments in four Object slots, one boolean and one content value. Three constructors fix the
 * type: the settings-state form sets 0 (CountdownCheckInButton), the context-menu form sets 1
 * (ContextMenuUiKt.c), and the tooltip form sets 4, which reaches the default branch
 * (BasicTooltipKt.b). The generic constructor takes the type from its last argument and serves the
 * icon-button branch 2 and the slider branch 3. Every branch ORs 1 into $$changed before calling
 * updateChangedFlags.
 */
package app.ui.compose;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.SliderKt;
import androidx.compose.material3.SliderState;
import androidx.compose.material3.TooltipState;
import androidx.compose.material3.internal.BasicTooltipKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.PopupPositionProvider;

import app.model2.DailyCheckIn;
import app.profile.ActionHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {
    /**
     * Chooses the branch in invoke. Values 0 to 3 each have their own case, and every other value
     * reaches the tooltip branch.
     */
    public final int $type;
    /**
     * The four Object slots are reused across branches, so their names fit type 0 only. For
     * example, arg$settingsState holds a ContextMenuColors for type 1 and a Modifier for types 2
     * and 3.
     */
    public final Object arg$settingsState;
    public final Object arg$userState;
    public final Object arg$title;
    public final Object arg$typography;
    public final boolean $showBadge;
    /**
     * Declared as f8.g_2, but it holds an ActionHandler, a Function0 or a ComposableLambdaImpl
     * depending on the constructor. Each branch of invoke casts it back to the type it expects.
     */
    public final f8.g_2 $content;
    public final int $$changed;

    public ComposableWrapper(T9.j0_2 settingsState, String str, String str2, DailyCheckIn dailyCheckIn, boolean z, ActionHandler actionHandler, int i) {
        this.$type = 0;
        this.arg$settingsState = settingsState;
        this.arg$userState = str;
        this.arg$title = str2;
        this.arg$typography = dailyCheckIn;
        this.$showBadge = z;
        this.$content = actionHandler;
        this.$$changed = i;
    }

    /**
     * Callers must pass 2 or 3 as the last argument. Type 2 expects a Function0, a Shape and
     * IconButtonColors in obj, obj2 and obj3. Type 3 expects a SliderState, a
     * MutableInteractionSource and a ComposableLambdaImpl. Any other value routes the slots to a
     * branch whose casts expect different types.
     */
    public ComposableWrapper(Modifier modifier, Object obj, boolean z, Object obj2, Object obj3, ComposableLambdaImpl composableLambdaImpl, int i, int i2) {
        this.$type = i2;
        this.arg$settingsState = modifier;
        this.arg$userState = obj;
        this.$showBadge = z;
        this.arg$title = obj2;
        this.arg$typography = obj3;
        this.$content = composableLambdaImpl;
        this.$$changed = i;
    }

    public ComposableWrapper(PopupPositionProvider popupPositionProvider, TooltipState tooltipState, Q9.B_2 coroutineScope, boolean z, MutableState mutableState, ComposableLambdaImpl composableLambdaImpl, int i) {
        this.$type = 4;
        this.arg$settingsState = popupPositionProvider;
        this.arg$userState = tooltipState;
        this.arg$title = coroutineScope;
        this.$showBadge = z;
        this.arg$typography = mutableState;
        this.$content = composableLambdaImpl;
        this.$$changed = i;
    }

    /**
     * Parameter order differs from slot order: the String goes to arg$userState and the
     * ContextMenuColors to arg$settingsState. This matches the argument order that
     * ContextMenuUiKt.c is called with in branch 1.
     */
    public ComposableWrapper(String str, boolean z, ContextMenuColors contextMenuColors, Modifier modifier, u8.n_2 leadingIcon, Function0 function0, int i) {
        this.$type = 1;
        this.arg$userState = str;
        this.$showBadge = z;
        this.arg$settingsState = contextMenuColors;
        this.arg$title = modifier;
        this.arg$typography = leadingIcon;
        this.$content = function0;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$type) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                BonusComposablesKt.CountdownCheckInButton((T9.j0_2) this.arg$settingsState, (String) this.arg$userState, (String) this.arg$title, (DailyCheckIn) this.arg$typography, this.$showBadge, (ActionHandler) this.$content, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ContextMenuUiKt.c((String) this.arg$userState, this.$showBadge, (ContextMenuColors) this.arg$settingsState, (Modifier) this.arg$title, (u8.n_2) this.arg$typography, (Function0) this.$content, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer2 = (Composer) obj;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                IconButtonKt.b((Modifier) this.arg$settingsState, (Function0) this.arg$userState, this.$showBadge, (Shape) this.arg$title, (IconButtonColors) this.arg$typography, (ComposableLambdaImpl) this.$content, composer2, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer3 = (Composer) obj;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SliderKt.c((Modifier) this.arg$settingsState, (SliderState) this.arg$userState, this.$showBadge, (MutableInteractionSource) this.arg$title, (ComposableLambdaImpl) this.arg$typography, (ComposableLambdaImpl) this.$content, composer3, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer4 = (Composer) obj;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                BasicTooltipKt.b((PopupPositionProvider) this.arg$settingsState, (TooltipState) this.arg$userState, (Q9.B_2) this.arg$title, this.$showBadge, (MutableState) this.arg$typography, (ComposableLambdaImpl) this.$content, composer4, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
