package app.paywall2;

import app.paywall.BonusRouteRecomposeLambda;
import app.paywall.CounterState;
import app.paywall.ForYouState;
import app.paywall.ItemKeyFactory;
import app.paywall.PaywallSheetViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CloseClickHandler implements Function0 {

    public final PaywallSheetViewModel listener;
    public final int variant;

    public CloseClickHandler(PaywallSheetViewModel paywallSheetViewModel, int v) {
        this.variant = v;
        this.listener = paywallSheetViewModel;
    }

    @Override
    public final Object invoke() {
        // Variant 0 sends ItemKeyFactory for Close, 1 CounterState for Terms, 2 ForYouState for
        // Restore, and any other value BonusRouteRecomposeLambda for Privacy. Every branch prints
        // its label first and goes through onUiEvent.
        switch (this.variant) {
            case 0:
                System.out.println((Object) "Close clicked");
                this.listener.onUiEvent(ItemKeyFactory.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                System.out.println((Object) "Terms clicked");
                this.listener.onUiEvent(CounterState.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                System.out.println((Object) "Restore clicked");
                this.listener.onUiEvent(ForYouState.INSTANCE);
                return Unit.INSTANCE;
            default:
                System.out.println((Object) "Privacy clicked");
                this.listener.onUiEvent(BonusRouteRecomposeLambda.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
