/*
 * Turns a no-argument call into launching a SheetAction on the stored scope. invoke maps kind to a
 * selector and builds a new SheetAction from the sheet state, the result callback, null and that
 * selector. It then hands that action to D_2.B with the scope, two nulls and 3. Kind is fixed at
 * construction, so one instance always launches the same selector, but every call builds a fresh
 * SheetAction.
 */
package app.compose.lambda;

import Q9.B_2;
import Q9.D_2;

import androidx.compose.material3.SheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LaunchAction implements Function0 {
    /**
     * The caller chooses it. Kinds 0 to 4 and 7 keep their value as the selector, and any value
     * other than those and 5 or 6 falls to selector 8.
     */
    public final int kind;
    public final B_2 scope;
    public final SheetState sheetState;
    /**
     * Handed unchanged to each SheetAction this instance builds.
     */
    public final Function1 onResult;

    /**
     * The kind argument comes last. The scope, sheet state and callback are stored as given, with
     * no null checks.
     */
    public LaunchAction(B_2 coroutineScope, SheetState sheetState, Function1 function1, int i) {
        this.kind = i;
        this.scope = coroutineScope;
        this.sheetState = sheetState;
        this.onResult = function1;
    }

    // Each kind launches the sheet action with its own selector; kinds 5 and 6 map to selectors 6 and 5.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    SheetAction action = new SheetAction(this.sheetState, this.onResult, null, 0);
                    D_2.B(this.scope, null, null, action, 3);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    SheetAction action = new SheetAction(this.sheetState, this.onResult, null, 1);
                    D_2.B(this.scope, null, null, action, 3);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    SheetAction action = new SheetAction(this.sheetState, this.onResult, null, 2);
                    D_2.B(this.scope, null, null, action, 3);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    SheetAction action = new SheetAction(this.sheetState, this.onResult, null, 3);
                    D_2.B(this.scope, null, null, action, 3);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    SheetAction action = new SheetAction(this.sheetState, this.onResult, null, 4);
                    D_2.B(this.scope, null, null, action, 3);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    SheetAction action = new SheetAction(this.sheetState, this.onResult, null, 6);
                    D_2.B(this.scope, null, null, action, 3);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    SheetAction action = new SheetAction(this.sheetState, this.onResult, null, 5);
                    D_2.B(this.scope, null, null, action, 3);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    SheetAction action = new SheetAction(this.sheetState, this.onResult, null, 7);
                    D_2.B(this.scope, null, null, action, 3);
                    return Unit.INSTANCE;
                }
            // Kind 8 and any out-of-range kind, such as 9 or -1, reach this branch and launch
            // selector 8.
            default:
                {
                    SheetAction action = new SheetAction(this.sheetState, this.onResult, null, 8);
                    D_2.B(this.scope, null, null, action, 3);
                    return Unit.INSTANCE;
                }
        }
    }
}
