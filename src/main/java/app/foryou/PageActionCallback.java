package app.foryou;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * kind chooses the action sent to the owner's processor: 0 sends ActivityViewScanner, 1
 * DeleteSeriesDialog, 2 BackAction (these three stand aside), and any other value closes the sheet.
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
            // Kinds 0 to 2 (the Downloads events R8 merged in here) stand in PageActionCallbackLeftOut.java.
            default:
                // Closes the sheet over the feed, which the view model does on NextEpisode.
                this.owner.getProcessor().invoke(new NextEpisode(0, 0, false, false));
        }

        return Unit.INSTANCE;
    }
}
