/*
 * Suspend block for BonusViewModel that opens one of two dialogs by replacing uiState with a
 * modified BonusState copy. With $id 0 the task name comes from a ShowReviewDialog action; with
 * any other id it comes from a ShowNotificationInfoDialog. The action is cast in invokeSuspend, so
 * pairing an id with the other action type throws ClassCastException. invoke calls create for a
 * fresh instance with the same view model and action, then runs its body with Unit.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateUpdateCoroutine extends k8.i_2 implements Function2 {
    public final int $id;
    public final BonusViewModel this$0;
    public final BonusAction $action;

    public StateUpdateCoroutine(BonusViewModel bonusViewModel, BonusAction bonusAction, i8.c continuation, int i) {
        super(2, continuation);
        this.$id = i;
        this.this$0 = bonusViewModel;
        this.$action = bonusAction;
    }

    /**
     * The returned instance differs only in its continuation. An $id of 0 stays 0, and any other
     * id becomes 1.
     */
    @Override
    public final i8.c create(Object obj, i8.c continuation) {
        int i = this.$id;
        BonusAction bonusAction = this.$action;
        BonusViewModel bonusViewModel = this.this$0;
        switch (i) {
            case 0:
                return new StateUpdateCoroutine(bonusViewModel, bonusAction, continuation, 0);
            default:
                return new StateUpdateCoroutine(bonusViewModel, bonusAction, continuation, 1);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$id;
        Q9.B_2 coroutineScope = (Q9.B_2) obj;
        i8.c continuation = (i8.c) obj2;
        switch (i) {
            case 0:
                return ((StateUpdateCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((StateUpdateCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.$id;
        BonusAction bonusAction = this.$action;
        BonusViewModel bonusViewModel = this.this$0;
        switch (i) {
            case 0:
                j8.a_2 coroutineSingletons = j8.a_2.COROUTINE_SUSPENDED;
                i8.e_2.x(obj);
                T9.B0_2 mutableStateFlow = bonusViewModel.uiState;
                Object value;
                // Reads the current state and retries uiState.j with a copy built from that read
                // until j returns true, so each attempt starts from the latest value. This branch
                // sets the third copy argument to true, the fourth to false and the fifth to the
                // review task name.
                do {
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.j(value, BonusState.copy((BonusState) value, null, 0, true, false, ((ShowReviewDialog) bonusAction).taskName, null, 0, 0, null, false, false, null, null, null, null, null, null, null, 0, false, null, 4194263)));
                break;
            default:
                j8.a_2 coroutineSingletons2 = j8.a_2.COROUTINE_SUSPENDED;
                i8.e_2.x(obj);
                T9.B0_2 mutableStateFlow2 = bonusViewModel.uiState;
                Object value2;
                // Mirror of branch 0: the third argument is false, the fourth is true, and the
                // task name goes in the sixth slot, with a different trailing mask.
                do {
                    value2 = mutableStateFlow2.getValue();
                } while (!mutableStateFlow2.j(value2, BonusState.copy((BonusState) value2, null, 0, false, true, null, ((ShowNotificationInfoDialog) bonusAction).taskName, 0, 0, null, false, false, null, null, null, null, null, null, null, 0, false, null, 4194223)));
                break;
        }
        return Unit.INSTANCE;
    }
}
