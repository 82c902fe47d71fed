/*
 * Hands a SuspendWorker to Q9.D_2.B along with the captured scope; the worker carries the sheet
 * state, the dismiss callback and the chosen option. The two kinds differ only in the payload type
 * and the number passed to the worker. invoke returns Unit as soon as Q9.D_2.B returns.
 */
package app.player;

import androidx.compose.material3.SheetState;

import app.paywall.sheet.SuspendWorker;

import com.ss.ttvideoengine.Resolution;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0 expects a VideoSpeed payload and any other kind a Resolution; a mismatch fails the cast.
 */
public final class SheetActionLambda implements Function0 {
    /**
     * Only 0 selects the speed branch; every other value takes the Resolution branch.
     */
    public final int kind;
    public final Q9.B_2 scope;
    public final SheetState sheetState;
    public final Function1 onDismiss;
    public final Object payload;

    public SheetActionLambda(Q9.B_2 scope, SheetState sheetState, Function1 onDismiss, Object payload, int kind) {
        this.kind =kind;
        this.scope = scope;
        this.sheetState = sheetState;
        this.onDismiss = onDismiss;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                VideoSpeed value = (VideoSpeed) this.payload;
                Q9.B_2 scope2 = this.scope;
                SheetState sheet2 = this.sheetState;
                Function1 onDismiss2 = this.onDismiss;
                // Kind 0 builds its worker with 14, while the Resolution branch uses 22; Q9.D_2.B
                // gets the scope, two nulls, the worker and 3.
                Q9.D_2.B(scope2, null, null, new SuspendWorker(sheet2, onDismiss2, value, null, 14), 3);
                return Unit.INSTANCE;
            }
            default: {
                Resolution it = (Resolution) this.payload;
                Q9.B_2 scope3 = this.scope;
                SheetState sheet3 = this.sheetState;
                Function1 onDismiss3 = this.onDismiss;
                Q9.D_2.B(scope3, null, null, new SuspendWorker(sheet3, onDismiss3, it, null, 22), 3);
                return Unit.INSTANCE;
            }
        }
    }
}
