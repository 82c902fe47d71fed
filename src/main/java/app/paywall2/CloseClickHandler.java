/*
 * Click callback for the paywall sheet's four links: it prints a label to standard output and
 * forwards one event to PaywallSheetViewModel.onUiEvent.
 */
package app.paywall2;

import app.paywall.OnLoadRequested;
import app.paywall.OnRefreshRequested;
import app.paywall.OnSyncRequested;
import app.paywall.OnCloseRequested;
import app.paywall.PaywallSheetViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CloseClickHandler implements Function0 {

    public final PaywallSheetViewModel listener;
    /**
     * Chosen by the creator; values above 2 and negative values all act as the Privacy handler.
     */
    public final int variant;

    public CloseClickHandler(PaywallSheetViewModel paywallSheetViewModel, int v) {
        this.variant = v;
        this.listener = paywallSheetViewModel;
    }

    @Override
    public final Object invoke() {
        // Variant 0 sends OnCloseRequested for Close, 1 OnRefreshRequested for Terms, 2 OnSyncRequested for
        // Restore, and any other value OnLoadRequested for Privacy. Every branch prints
        // its label first and goes through onUiEvent.
        switch (this.variant) {
            case 0:
                // println writes to standard output, not to Android's log.
                System.out.println((Object) "Close clicked");
                this.listener.onUiEvent(OnCloseRequested.INSTANCE);
                // Each branch returns Unit at once; the view model's handling of the event decides
                // what happens next.
                return Unit.INSTANCE;
            case 1:
                System.out.println((Object) "Terms clicked");
                this.listener.onUiEvent(OnRefreshRequested.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                System.out.println((Object) "Restore clicked");
                this.listener.onUiEvent(OnSyncRequested.INSTANCE);
                return Unit.INSTANCE;
            // Example: new CloseClickHandler(vm, 5) prints "Privacy clicked" and sends
            // OnLoadRequested, just as 3 does.
            default:
                System.out.println((Object) "Privacy clicked");
                this.listener.onUiEvent(OnLoadRequested.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
