/*
 * No-argument callback that hands a ProductUIModel to a one-argument function: variants 0 and 1
 * pass its product code, and any other variant passes the model itself.
 */
package app.paywall2;

import app.paywall.ProductUIModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringCallbackInvoker implements Function0 {
    public final Function1 callback;
    public final ProductUIModel item;
    /**
     * Decides what the callback receives, so the callback must accept the product code for 0 or 1
     * and the whole model otherwise.
     */
    public final int variant;

    public StringCallbackInvoker(Function1 function1, ProductUIModel paywallSheetViewModel22, int v) {
        this.variant = v;
        this.callback = function1;
        this.item = paywallSheetViewModel22;
    }

    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.callback.invoke(((ProductUIModel) this.item).getProductCode());
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(((ProductUIModel) this.item).getProductCode());
                return Unit.INSTANCE;
            default:
                this.callback.invoke((Object) this.item);
                return Unit.INSTANCE;
        }
    }
}
