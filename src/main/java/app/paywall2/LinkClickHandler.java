/*
 * Click callback that forwards one event, picked by clickIndex, to SharedPayWallViewModel.onEvent.
 * Indices 0 to 2 print a label first. Indices 3 and 4 send the same events as 0 and 1 without
 * printing, and 5 or any other value sends OnLoadRequested silently.
 */
package app.paywall2;

import app.paywall.OnRefreshRequested;
import app.paywall.OnSyncRequested;
import app.paywall.OnLoadRequested;
import app.paywall.SharedPayWallViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LinkClickHandler implements Function0 {
    public final SharedPayWallViewModel listener;
    /**
     * Fixed for each instance; negative values also fall into the silent default branch.
     */
    public final int clickIndex;

    public LinkClickHandler(SharedPayWallViewModel paywallContract04, int index) {
        this.clickIndex = index;
        this.listener = paywallContract04;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.clickIndex) {
            case 0:
                System.out.println((Object) "Terms clicked");
                this.listener.onEvent(OnRefreshRequested.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                System.out.println((Object) "Restore clicked");
                this.listener.onEvent(OnSyncRequested.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                System.out.println((Object) "Privacy clicked");
                this.listener.onEvent(OnLoadRequested.INSTANCE);
                return Unit.INSTANCE;
            // Example: index 3 sends OnRefreshRequested just as index 0 does, but prints nothing.
            case 3:
                this.listener.onEvent(OnRefreshRequested.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                this.listener.onEvent(OnSyncRequested.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.listener.onEvent(OnLoadRequested.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
