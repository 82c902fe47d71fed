/*
 * Compose callback with two modes picked by $type. Mode 0 casts its nine Object slots to the bonus
 * screen's state, flows and callbacks, then draws BonusComposablesKt.BonusContent. Any other mode
 * treats the slots as a ComposableLambdaImpl plus its arguments and invokes it. The slot names
 * describe mode 0 only, so what each slot holds depends on $type.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableRecomposer implements Function2 {
    public final int $type;
    public final Object $bonusState;
    public final Object $settingsState;
    public final Object $effectFlow;
    public final Object $onHeaderClick;
    public final Object $onShowCheckInDialog;
    public final Object $allTasks;
    public final Object $addNewUser;
    public final Object $addDaily;
    public final Object $updateBonus;
    public final int $$changed;

    /**
     * The nine objects fill the slots in order. $$changed comes from the second-to-last argument
     * and $type from the last.
     */
    public ComposableRecomposer(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, int i, int i2) {
        this.$type = i2;
        this.$bonusState = obj;
        this.$settingsState = obj2;
        this.$effectFlow = obj3;
        this.$onHeaderClick = obj4;
        this.$onShowCheckInDialog = obj5;
        this.$allTasks = obj6;
        this.$addNewUser = obj7;
        this.$addDaily = obj8;
        this.$updateBonus = obj9;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$type) {
            case 0:
                Composer composer = (Composer) obj;
                BonusComposablesKt.BonusContent((BonusState) this.$bonusState, (T9.j0_2) this.$settingsState, (T9.i0_2) this.$effectFlow, (Function1) this.$onHeaderClick, (Function1) this.$onShowCheckInDialog, (Function1) this.$allTasks, (Function0) this.$addNewUser, (Function0) this.$addDaily, (Function0) this.$updateBonus, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.$bonusState;
                Integer numValueOf = (Integer) this.$onHeaderClick;
                Integer numValueOf2 = (Integer) this.$addDaily;
                Composer composer2 = (Composer) obj;
                // Unlike mode 0, here the 1 is ORed in after updateChangedFlags rather than
                // before. In this mode $bonusState must hold the lambda, and $onHeaderClick and
                // $addDaily must hold Integers, or the casts throw.
                int iA = RecomposeScopeImplKt.updateChangedFlags(this.$$changed) | 1;
                composableLambdaImpl.invoke(this.$settingsState, this.$effectFlow, numValueOf, this.$onShowCheckInDialog, this.$allTasks, this.$addNewUser, numValueOf2, this.$updateBonus, composer2, iA);
                return Unit.INSTANCE;
        }
    }
}
