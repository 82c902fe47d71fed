/*
 * Holds the resume state for UserRepository.updateConfig, with a PurchaseSuccess slot named state.
 * invokeSuspend records the resumed value, sets the sign bit of label, and re-enters updateConfig
 * with a null argument and itself.
 */
package app.download2;

import app.model.PurchaseSuccess;
import data.repository.UserRepository;

public final class UpdateConfigContinuation extends k8.c {

    public PurchaseSuccess state;
    public Object result;
    public int label;
    public final UserRepository owner;

    public UpdateConfigContinuation(UserRepository this$0, k8.c completion) {
        super(completion);
        owner = this$0;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // flag the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return owner.updateConfig(null, this);
    }
}
