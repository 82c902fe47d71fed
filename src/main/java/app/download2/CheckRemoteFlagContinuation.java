/*
 * Holds the resume state for UserRepository.checkRemoteFlag, with name and state slots beside
 * result and label. invokeSuspend records the incoming value, sets the sign bit of label, and
 * re-enters checkRemoteFlag with null and itself.
 */
package app.download2;

import app.model.PurchaseSuccess;
import data.repository.UserRepository;

public final class CheckRemoteFlagContinuation extends k8.c {

    public String name;
    public PurchaseSuccess state;
    public Object result;
    public int label;
    public final UserRepository owner;

    public CheckRemoteFlagContinuation(UserRepository this$0, k8.c completion) {
        super(completion);
        owner = this$0;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // flag the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return owner.checkRemoteFlag(null, this);
    }
}
