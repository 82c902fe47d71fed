/*
 * Zero-argument callback that forwards a ProductUIModel to $onAction. When $id is 0 the model is
 * first wrapped in a MembershipClicked event; for any other id the model itself is sent. Every
 * branch returns Unit.
 */
package app.ui.compose;

import app.paywall.ProductUIModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionRunner implements Function0 {
    public final int $id;
    public final Function1 $onAction;
    public final ProductUIModel $this_toMembershipClickMiddleware;

    public ActionRunner(Function1 function1, ProductUIModel productUIModel, int i) {
        this.$id = i;
        this.$onAction = function1;
        this.$this_toMembershipClickMiddleware = productUIModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // For example, $id 0 sends MembershipClicked(model), while $id 1 or 7 sends the model as
        // is.
        switch (this.$id) {
            case 0:
                this.$onAction.invoke(new MembershipClicked(this.$this_toMembershipClickMiddleware));
                return Unit.INSTANCE;
            default:
                this.$onAction.invoke(this.$this_toMembershipClickMiddleware);
                return Unit.INSTANCE;
        }
    }
}
