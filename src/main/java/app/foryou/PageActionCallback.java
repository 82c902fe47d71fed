package app.foryou;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * kind chooses the action sent to the owner's processor: 0 sends ActivityViewScanner, 1
 * DeleteSeriesDialog, 2 BackAction, and any other value CloseAction.
 */
public final class PageActionCallback implements Function0 {
    public final int kind;
    public final ForYouActions owner;

    public PageActionCallback(ForYouActions owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.owner.processor.invoke(ActivityViewScanner.INSTANCE);
                break;
            case 1:
                this.owner.processor.invoke(DeleteSeriesDialog.INSTANCE);
                break;
            case 2:
                this.owner.processor.invoke(BackAction.INSTANCE);
                break;
            default:
                this.owner.processor.invoke(CloseAction.INSTANCE);
        }

        return Unit.INSTANCE;
    }
}
